// Stand-in for the mob SMSSDK's EventHandler: registered with SMSSDK.registerEventHandler, it
// hears the outcome of each SMS request (called on a worker thread).
package cn.smssdk;

public abstract class EventHandler {
    /**
     * @param event  SMSSDK.EVENT_*
     * @param result SMSSDK.RESULT_COMPLETE or SMSSDK.RESULT_ERROR
     * @param data   on RESULT_ERROR the Throwable telling why
     */
    public void afterEvent(int event, int result, Object data) {
    }
}
