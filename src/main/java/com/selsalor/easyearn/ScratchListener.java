package com.selsalor.easyearn;

import d.a.a.b_2;

public class ScratchListener implements b_2.a_2 {
    public final EarnScratchCardActivity activity;

    public ScratchListener(EarnScratchCardActivity activity) {
        this.activity = activity;
    }
}
