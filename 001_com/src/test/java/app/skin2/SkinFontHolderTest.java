/*
 * Checks the skin font held in the static SkinFontHolder.skinFont: the skin inflater applies it to
 * text views. On a start with no stored font, the field holds Typeface.DEFAULT and the stored path
 * is empty. The first test swaps in its own typeface, opens the settings screen and checks two of
 * its text views, then restores the old value.
 */
package app.skin2;

import static com.norrenix.video.live.AppTestSupport.click;
import static com.norrenix.video.live.AppTestSupport.launchToMain;
import static com.norrenix.video.live.AppTestSupport.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.content.Context;
import android.graphics.Typeface;
import android.widget.TextView;

import com.norrenix.video.live.R;
import com.norrenix.video.live.bbt_video.MainActivity;
import com.norrenix.video.live.bbt_video.personal.setting.SettingActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SkinFontHolderTest {
    private final Context app = RuntimeEnvironment.getApplication();

    @Test
    public void theSkinInflaterGivesTextViewsTheSkinFont() {
        Typeface font = Typeface.create(Typeface.SERIF, Typeface.BOLD_ITALIC);
        // Saved so the finally block can restore the static field for later tests in the same
        // process.
        Typeface started = SkinFontHolder.skinFont;
        // what loadFont gave at the start for a stored font
        SkinFontHolder.skinFont = font;
        try {
            MainActivity main = launchToMain();
            // The settings screen is reached as a user would reach it: the fourth tab, then its
            // settings entry.
            click(main.binding.fourthTab);
            click(main.findViewById(R.id.s_settings));
            SettingActivity settings = started(SettingActivity.class);
            // Views inflated after the swap carry that very Typeface object, not an equal one.
            assertSame(font, ((TextView) settings.findViewById(R.id.tv_language)).getTypeface());
            assertSame(font, ((TextView) settings.findViewById(R.id.ll_about)).getTypeface());
        } finally {
            // Restored even if an assertion failed, because the field outlives this test.
            SkinFontHolder.skinFont = started;
        }
    }

    @Test
    public void withoutAStoredFontTheStartTakesTheDefaultAndStoresAnEmptyPath() {
        // Holds only if no font was stored in this test process, so the start fell back to the
        // default.
        assertSame(Typeface.DEFAULT, SkinFontHolder.skinFont);
        assertEquals("", SkinPrefs.getString(app, "skin_font_path"));
    }
}
