/*
 * Drives the profile-edit screen through Robolectric the way a user reaches it: sign in, open the
 * profile from the Mine header, tap a row, type and save. The edit helper does the tap, type and
 * save steps and hands back the edit screen, so each test can check its toast and whether it
 * closes. Results are read back from the user's JsonObject. The assertions treat that object as
 * the row the backend updates, so a saved value shows up there directly.
 */
package com.norrenix.video.live.bbt_video.personal.profile.ui;

import static com.norrenix.video.live.AppTestSupport.PASSWORD;
import static com.norrenix.video.live.AppTestSupport.click;
import static com.norrenix.video.live.AppTestSupport.idleFor;
import static com.norrenix.video.live.AppTestSupport.launchToMain;
import static com.norrenix.video.live.AppTestSupport.login;
import static com.norrenix.video.live.AppTestSupport.newUser;
import static com.norrenix.video.live.AppTestSupport.started;
import static com.norrenix.video.live.AppTestSupport.toastText;
import static com.norrenix.video.live.AppTestSupport.type;
import static com.norrenix.video.live.AppTestSupport.waitForText;
import static com.norrenix.video.live.AppTestSupport.waitForToast;
import static com.norrenix.video.live.bbt_video.personal.profile.ui.PersonalProfileActivityTest.openProfile;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.google.gson.JsonObject;
import com.norrenix.video.live.R;
import com.norrenix.video.live.bbt_video.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class EditProfileActivityTest {

    /**
     * Taps the given profile row, expects EditProfileActivity to start, types into its one input
     * and presses the title-bar right button to save. The returned screen may still be open, so
     * callers decide when to check isFinishing.
     */
    private static EditProfileActivity edit(PersonalProfileActivity profile, int row, String text) {
        click(profile.findViewById(row));
        EditProfileActivity edit = started(EditProfileActivity.class);
        type(edit.findViewById(R.id.edit_profile_input), text);
        click(edit.findViewById(R.id.tvTitleRight));
        return edit;
    }

    @Test
    public void newNicknameIsSavedShownAndThePageCloses() {
        JsonObject me = newUser();
        // one who never gave an email
        me.remove("email");
        MainActivity main = login(launchToMain(), me.get("tel").getAsString(), PASSWORD);
        click(main.findViewById(R.id.header_layout));
        PersonalProfileActivity profile = started(PersonalProfileActivity.class);
        View root = profile.getWindow().getDecorView();
        waitForText(root, me.get("nickName").getAsString());

        EditProfileActivity edit = edit(profile, R.id.nickname_ll, "新的昵称");
        waitForToast("保存成功");
        assertEquals("新的昵称", me.get("nickName").getAsString());
        // The page must stay open right after the success toast and be finishing once 500 ms of
        // idle time have passed, so it closes on a delay rather than at once.
        assertFalse(edit.isFinishing());
        idleFor(Duration.ofMillis(500));
        assertTrue(edit.isFinishing());
        waitForText(root, "新的昵称");
        // The Mine header of the main screen must also pick up the new name, not only the profile
        // screen.
        waitForText(main.findViewById(R.id.header_layout), "新的昵称");
    }

    @Test
    public void tooShortNameAndBadEmailAreRefusedWithoutSaving() {
        JsonObject me = newUser();
        String name = me.get("nickName").getAsString();
        PersonalProfileActivity profile = openProfile(me);
        waitForText(profile.getWindow().getDecorView(), name);

        // "李" is one character, below the two-character minimum the toast names, so nothing is
        // saved and the page stays open.
        EditProfileActivity edit = edit(profile, R.id.nickname_ll, "李");
        assertEquals("姓名至少两个字", toastText());
        assertFalse(edit.isFinishing());
        // A second edit screen is opened from the profile while the refused first one is still
        // open; from here the variable points at the email screen.
        edit = edit(profile, R.id.email_ll, "not-an-email");
        assertEquals("邮箱地址不正确", toastText());
        // Idling for one second gives any save time to land before the backend row is checked for
        // unchanged values.
        idleFor(Duration.ofSeconds(1));
        assertEquals(name, me.get("nickName").getAsString());
        assertEquals("", me.get("email").getAsString());
        assertFalse(edit.isFinishing());
    }
}
