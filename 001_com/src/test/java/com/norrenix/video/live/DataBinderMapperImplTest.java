/*
 * Inflates the captcha and contact-us dialog layouts through data binding under Robolectric and
 * checks that the generated binding fields exist. It then attaches handler objects through the
 * generated setters and clicks each button. Every handler appends a label to the shared clicks
 * list, so the final assertion checks both that each click reached the right handler and the order
 * of the clicks across the two dialogs.
 */
package com.norrenix.video.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.view.LayoutInflater;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.norrenix.video.live.databinding.DialogContactUsBinding;
import com.norrenix.video.live.databinding.DialogContactUsBindingImpl;
import com.norrenix.video.live.databinding.DialogSwipeCaptchaBinding;
import com.norrenix.video.live.databinding.DialogSwipeCaptchaBindingImpl;
import com.norrenix.video.live.widget.dialog.CaptchaHandler;
import com.norrenix.video.live.widget.dialog.ContactUsHandler;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DataBinderMapperImplTest {
    /**
     * Shared by both anonymous handlers. Entries are appended in the order the performClick calls
     * run, so the final toString reflects that whole sequence.
     */
    private final List<String> clicks = new ArrayList<>();

    @Test
    public void theCaptchaAndContactDialogsBindTheirViewsAndHandClicksToTheirHandlers() {
        LayoutInflater inflater = LayoutInflater.from(RuntimeEnvironment.getApplication());
        // Inflated with a null parent and attachToRoot false, so the root stays detached while the
        // binding's view fields are still filled.
        DialogSwipeCaptchaBinding captcha = DataBindingUtil.inflate(inflater, R.layout.dialog_swipe_captcha, null, false);
        assertNotNull(captcha.captchaView);
        assertNotNull(captcha.seekBar);
        assertNotNull(captcha.hintText);
        ((DialogSwipeCaptchaBindingImpl) captcha).setCaptchaHandler(new CaptchaHandler() {
            @Override
            public void onLeftIconClick(View view) {
                clicks.add("left");
            }

            @Override
            public void onRightIconClick(View view) {
                clicks.add("right");
            }
        });
        // Applies the pending binding so the handler just set is wired to the icons' click
        // listeners before they are clicked; without it the clicks below could record nothing.
        captcha.executePendingBindings();
        captcha.leftIcon.performClick();
        captcha.rightIcon.performClick();

        // Same inflater, second layout; its clicks continue the same list after "left, right".
        DialogContactUsBinding contact = DataBindingUtil.inflate(inflater, R.layout.dialog_contact_us, null, false);
        assertNotNull(contact.contactEdit);
        assertNotNull(contact.feedbackEdit);
        ((DialogContactUsBindingImpl) contact).setContactUsHandler(new ContactUsHandler() {
            @Override
            public void onCloseClick(View view) {
                clicks.add("close");
            }

            @Override
            public void onConfirmClick(View view) {
                clicks.add("confirm");
            }

            @Override
            public void onSubmitClick(View view) {
                clicks.add("submit");
            }
        });
        contact.executePendingBindings();
        contact.submitView.performClick();
        // The confirm and close controls are located by their shown text and content description.
        // Their order here (submit, confirm, close) fixes the tail of the expected list.
        AppTestSupport.withText(contact.getRoot(), "确定").performClick();
        AppTestSupport.withDescription(contact.getRoot(), "关闭").performClick();
        // Compared against ArrayList.toString, so one missing or reordered click changes the
        // string.
        assertEquals("[left, right, submit, confirm, close]", clicks.toString());
    }
}
