package app.easyearn.helpers;

/**
 * Marks the screen that a slot reel reports to when it stops (SlotActivity).
 */
public interface EventEndListener {
}
