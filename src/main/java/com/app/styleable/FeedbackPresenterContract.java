/*
 * Sends the user's title and content through PlayApi.sendFeedback, switching threads with
 * IoScheduler.ioToMain, and calls view.success when a result arrives.
 */
package com.app.styleable;

/**
 * Feedback: sends title and content to the backend's feedback endpoint.
 */
public class FeedbackPresenterContract extends BasePresenter<FeedbackView, SongEventListener> {

    public FeedbackPresenterContract(SongEventListener model, AppDependencies appDependencies) {
        super(model, appDependencies);
    }

    public void commit(String title, String content) {
        PlayApi.sendFeedback(title, content).compose(IoScheduler.ioToMain()).subscribe(new LoadingSubscriber<Object>(view, true) {
            @Override
            public void onNext(Object item) {
                // The view can be gone when the answer arrives, so it is checked for null first.
                if (view != null) {
                    view.success();
                }
            }
        });
    }
}
