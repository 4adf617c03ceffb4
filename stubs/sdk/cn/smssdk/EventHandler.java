/*
 * Stand-in for the SMSSDK's callback (see SMSSDK in this folder).
 */
package cn.smssdk;

public class EventHandler {

    /**
     * event is SMSSDK.EVENT_*, result SMSSDK.RESULT_*; data as SMSSDK describes.
     */
    public void afterEvent(int event, int result, Object data) {
    }
}
