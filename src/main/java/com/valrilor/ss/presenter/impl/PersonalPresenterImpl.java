/*
 * Loads the personal page and a customer service contact through one PersonalInteractorImpl.
 * initialized and getKefu both show the same loading dialog before calling the interactor. Member
 * info comes back through the BaseMultiLoadedListener callbacks and the contact through the
 * CommonLoadListener callbacks. Every callback dismisses the dialog first. Member load failures
 * are passed to the view as errors, while contact load failures only close the dialog.
 */
package com.valrilor.ss.presenter.impl;

import android.content.Context;

import com.valrilor.ss.bean.Contact;
import com.valrilor.ss.bean.ErrorBean;
import com.valrilor.ss.bean.Member;
import com.valrilor.ss.interactor.PersonalInteractor;
import com.valrilor.ss.interactor.impl.PersonalInteractorImpl;
import com.valrilor.ss.listeners.BaseMultiLoadedListener;
import com.valrilor.ss.listeners.CommonLoadListener;
import com.valrilor.ss.presenter.PersonalPresenter;
import com.valrilor.ss.view.PersonalView;

public class PersonalPresenterImpl implements PersonalPresenter , BaseMultiLoadedListener<Member> ,
    CommonLoadListener<Contact> {
    private Context mContext;
    private PersonalView mPersonalView;
    private PersonalInteractor mPersonalInteractor;

    public PersonalPresenterImpl(Context ctx, PersonalView personalView) {
        mContext = ctx;
        mPersonalView = personalView;
        // The interactor receives this presenter as both listeners, so the member and contact
        // requests report to different sets of callbacks here.
        mPersonalInteractor = new PersonalInteractorImpl(this,this);
    }

    @Override public void initialized(String tag) {
        mPersonalView.showDialogLoading("正在加载...");
        mPersonalInteractor.loadPersonInfo(tag);
    }

    @Override public void onSuccess(int event_tag, Member data) {
        mPersonalView.dismissDialogLoading();
        mPersonalView.initializeViews(data);
    }

    @Override public void onError(String msg) {
        mPersonalView.dismissDialogLoading();
        mPersonalView.showError(msg);
    }

    @Override public void onException(String msg) {
        mPersonalView.dismissDialogLoading();
        mPersonalView.showError(msg);
    }

    @Override public void onBusinessError(ErrorBean error) {
        mPersonalView.dismissDialogLoading();
        mPersonalView.showBusinessError(error);
    }

    /**
     * A loaded Contact is handed to the view's kefu method.
     */
    @Override public void onCommonSuccess(int event_tag, Contact contact) {
        mPersonalView.dismissDialogLoading();
        mPersonalView.kefu(contact);
    }

    /**
     * Contact load failures end the loading state without telling the view or the user anything.
     */
    @Override public void onCommonError(String msg) {
        mPersonalView.dismissDialogLoading();
    }

    @Override public void onCommonException(String msg) {
        mPersonalView.dismissDialogLoading();
    }

    @Override public void getKefu(String requestTag) {
        mPersonalView.showDialogLoading("正在加载...");
        mPersonalInteractor.loadKefu(requestTag);
    }

    @Override public void onCommonBusError(ErrorBean bean){
        mPersonalView.dismissDialogLoading();
    }
}
