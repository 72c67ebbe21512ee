/*
 * Checks the settings screens under Robolectric: the general list reached from the home screen's
 * settings button, the look settings list picked from the drawer, and how stored look values reach
 * the stream's cards. Rows are fetched through row(), which idles the main looper before asking
 * the RecyclerView for a bound holder. Dialogs are driven through ShadowDialog's latest dialog.
 * Some tests switch AppConfig's publisher mode off, so an @After hook turns it on again for
 * whatever runs next.
 */
package ba.localpoint.view.settings;

import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.Switch;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;

import app.config.AppConfig;
import app.net.ApiClient;
import app.settings.BackgroundColorSetting;
import app.settings.CardDimens;
import app.settings.TitleColorSetting;
import backend.BackendServer;
import ba.localpoint.view.article_stream.DrawerTestSupport;
import ba.localpoint.view.article_stream.StreamActivity;
import ba.localpoint.view.tiles.TilesActivity;
import ch.wynentalerblatt.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    /**
     * Runs after every test, failing ones included, so a test that turns publisher mode off cannot
     * carry that into later tests reading AppConfig.
     */
    @After
    public void publisherModeAsShipped() throws Exception {
        AppConfig.getConfig().getJSONObject("publisher").put("enable", true);
    }

    /**
     * Idling first lets pending layout bind the row; findViewHolderForAdapterPosition returns null
     * for an unbound position, which here would end in a NullPointerException.
     */
    private static View row(RecyclerView list, int position) {
        shadowOf(Looper.getMainLooper()).idle();
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * Depth-first search that returns the first view of the given type, the starting view
     * included, or null when the subtree has none.
     */
    private static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                T found = find(((android.view.ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void generalSettingsShowBothValuesAndKeepChanges() throws Exception {
        StreamActivity home = DrawerTestSupport.home();
        home.findViewById(R.id.settings_button).performClick();
        // Under Robolectric the button's click only records the started intent, so the screen is
        // built from that intent to follow the app's own path.
        Settings2Activity screen = Robolectric.buildActivity(Settings2Activity.class, shadowOf(home).getNextStartedActivity()).setup().visible().get();
        RecyclerView list = screen.findViewById(R.id.settings_list);
        View general = row(list, 0);
        TextView kept = general.findViewById(R.id.max_epapers_downloadable_value);
        Switch recent = general.findViewById(R.id.epaper_background_download_value);
        assertEquals("5", kept.getText().toString());
        assertFalse(recent.isChecked());

        // The switch is flipped before the count dialog opens; its new state is checked only on
        // the reopened screen further down.
        recent.performClick();
        kept.performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        NumberPicker picker = dialog.findViewById(R.id.dialog_number_picker);
        assertEquals(1, picker.getMinValue());
        assertEquals(50, picker.getMaxValue());
        picker.setValue(12);
        // NumberPicker.setValue does not notify its listener, so the change from 5 to 12 is
        // delivered by hand through the listener the shadow holds; the row updates with no dialog
        // button pressed.
        shadowOf(picker).getOnValueChangeListener().onValueChange(picker, 5, 12);
        dialog.dismiss();
        assertEquals("12", ((TextView) row(list, 0).findViewById(R.id.max_epapers_downloadable_value)).getText().toString());

        // Row 1 leads to the tile editor, so the started intent must name TilesActivity.
        row(list, 1).performClick();
        assertEquals(TilesActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());

        // A fresh screen built without an intent shows that both the count 12 and the switched-on
        // state were stored, not just shown.
        Settings2Activity reopened = Robolectric.buildActivity(Settings2Activity.class).setup().visible().get();
        View again = row(reopened.findViewById(R.id.settings_list), 0);
        assertEquals("12", ((TextView) again.findViewById(R.id.max_epapers_downloadable_value)).getText().toString());
        assertTrue(((Switch) again.findViewById(R.id.epaper_background_download_value)).isChecked());
    }

    @Test
    public void lookSettingsInPublisherModeAreWhatTheCardsRead() throws Exception {
        UiSettingsActivity screen = Robolectric.buildActivity(UiSettingsActivity.class, DrawerTestSupport.pick("Look settings")).setup().visible().get();
        RecyclerView list = screen.findViewById(R.id.ui_settings_list);
        // Article Card: background, radius; Article: title, description, date; Publisher: current.
        assertEquals(9, list.getAdapter().getItemCount());

        // Row 1 is the card background colour; the first EditText in the colour dialog takes the
        // hex value and the positive button saves it.
        row(list, 1).performClick();
        AlertDialog colour = (AlertDialog) ShadowDialog.getLatestDialog();
        find(colour.getWindow().getDecorView(), EditText.class).setText("#FF0000");
        colour.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // Row 2 is the corner radius; unlike the general count picker, this value is taken when
        // the positive button is pressed.
        row(list, 2).performClick();
        AlertDialog radius = (AlertDialog) ShadowDialog.getLatestDialog();
        NumberPicker picker = radius.findViewById(R.id.dialog_number_picker);
        picker.setValue(20);
        radius.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // Publisher mode is on here, so readColor and readRadius return what the two dialogs just
        // saved.
        assertEquals("#FF0000", BackgroundColorSetting.instance.readColor());
        assertEquals(20, CardDimens.instance.readRadius());
        assertEquals("20", ((TextView) row(list, 2).findViewById(R.id.ui_settings_item_value)).getText().toString());

        // the stream's cards, shown anew, wear them
        CardView card = find(((RecyclerView) DrawerTestSupport.home().findViewById(R.id.stream_list)).getChildAt(0), CardView.class);
        // The hex #FF0000 is the opaque red Color.RED, and the radius is compared with no
        // tolerance because the whole number 20 was stored.
        assertEquals(Color.RED, card.getCardBackgroundColor().getDefaultColor());
        assertEquals(20f, card.getRadius(), 0f);
    }

    @Test
    public void publisherChosenInLookSettingsIsAskedForAfterTheAppStartsAgain() throws Exception {
        // Position 8 is the last row, the current publisher; it is scrolled into view first so
        // that row() finds a bound holder there.
        UiSettingsActivity screen = Robolectric.buildActivity(UiSettingsActivity.class, DrawerTestSupport.pick("Look settings")).setup().visible().get();
        RecyclerView list = screen.findViewById(R.id.ui_settings_list);
        list.scrollToPosition(8);
        row(list, 8).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // The typed name "Demo" is expected to reach the server lowercased as "demo" once the app
        // starts again.
        find(dialog.getWindow().getDecorView(), EditText.class).setText("Demo");
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // the app starts again: its API client is made anew, and the home screen loads
        Field client = ApiClient.Companion.class.getDeclaredField("instance");
        // The client is kept in the companion's static field instance; clearing it makes the next
        // home() build a new client, as a new app process would.
        client.setAccessible(true);
        client.set(null, null);
        DrawerTestSupport.home();
        // Clearing it again keeps the client built with the new publisher out of later tests.
        client.set(null, null);
        // The server's list of publishers it was asked for shows that the rebuilt client used the
        // chosen one.
        assertTrue(BackendServer.publishers().contains("demo"));
    }

    @Test
    public void storedLookValuesApplyOnlyInPublisherMode() throws Exception {
        // With publisher mode off, the saves still happen but the getters return defaults: #FFFFFF
        // background, #212121 title colour and radius 8.
        AppConfig.getConfig().getJSONObject("publisher").put("enable", false);
        BackgroundColorSetting.INSTANCE.saveColor("#00FF00");
        TitleColorSetting.INSTANCE.saveColor("#0000FF");
        CardDimens.instance.setCornerRadius(30);
        assertEquals("#FFFFFF", BackgroundColorSetting.instance.readColor());
        assertEquals("#212121", TitleColorSetting.instance.readColor());
        assertEquals(8, CardDimens.instance.getRadius());

        // Turning the mode back on brings back the saved values, so they were kept while the mode
        // was off.
        AppConfig.getConfig().getJSONObject("publisher").put("enable", true);
        assertEquals("#00FF00", BackgroundColorSetting.instance.readColor());
        assertEquals("#0000FF", TitleColorSetting.instance.readColor());
        assertEquals(30, CardDimens.instance.getRadius());
    }
}
