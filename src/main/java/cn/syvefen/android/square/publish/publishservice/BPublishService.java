package cn.syvefen.android.square.publish.publishservice;

/**
 * One of five publish service slots, so up to five posts can be sent at once. The slot is free
 * (available) except while a publish it started is being submitted.
 */
public class BPublishService extends CommonPublishService {
    public static boolean available = true;

    @Override
    protected void setSubmitting(boolean submitting) {
        available = submitting;
    }
}
