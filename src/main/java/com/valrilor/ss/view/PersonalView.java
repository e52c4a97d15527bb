/*
 * Screen contract for the member centre, filled from a Member and handed a Contact through kefu.
 */
package com.valrilor.ss.view;

import com.valrilor.ss.bean.Contact;
import com.valrilor.ss.bean.Member;

/**
 * Member centre.
 */
public interface PersonalView extends BaseView {
    void initializeViews(Member member);

    void kefu(Contact contact);
}
