/*
 * Drives the real screens under Robolectric. It covers the splash hand-off, tab filtering,
 * row-style switching, row taps, the detail tabs and book button, the custom-package builder and
 * the booking email. Helpers open MainActivity on a tab, reach its list through the frag field,
 * and take the next started activity while checking its class. Counts and texts in the list,
 * detail and custom tests come from the bundled packages JSON and resources, so changing those
 * files means changing these expected values.
 */
package com.meldelio.georgiainntours.views;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.meldelio.georgiainntours.MySingleton;
import com.meldelio.georgiainntours.R;
import com.meldelio.georgiainntours.adapters.PkgRecyclerAdapter;
import com.meldelio.georgiainntours.models.GPackage;
import com.squareup.picasso.PicassoProvider;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class JobsTest {
    static String text(Activity act, int id) {
        return ((TextView) act.findViewById(id)).getText().toString();
    }

    /**
     * Consumes the started intent, so a second call sees the next one; if nothing was started,
     * getComponent fails on null instead of giving an assertion message.
     */
    static Intent started(Activity act, Class<?> type) {
        Intent intent = shadowOf(act).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return intent;
    }

    @Before
    public void startPicasso() {
        // Picasso.get reads its context from this provider, so the provider is set up before each
        // test creates any screen.
        Robolectric.setupContentProvider(PicassoProvider.class);
    }

    /**
     * Selecting tab 0 again only counts as a reselection, which is fine because onCreate already
     * showed it; for other tabs frag changes at once, but its view and list exist only after the
     * looper is idled.
     */
    static MainActivity main(int tab) {
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        ((TabLayout) main.findViewById(R.id.tabs)).getTabAt(tab).select();
        shadowOf(Looper.getMainLooper()).idle();
        return main;
    }

    /**
     * Reads PkgListFrag's recyclerView field directly, so this helper works only while a list tab
     * is shown.
     */
    static RecyclerView list(MainActivity main) {
        return ((PkgListFrag) main.frag).recyclerView;
    }

    @Test
    public void splashShowsAnImageThenOpensMain() {
        SplashAct splash = Robolectric.setupActivity(SplashAct.class);
        int shown = shadowOf(((ImageView) splash.findViewById(R.id.imgview)).getDrawable()).getCreatedFromResId();
        // Only the first three letters of the drawable's resource name are checked, so any
        // drawable named img-something passes.
        assertEquals("img", splash.getResources().getResourceEntryName(shown).substring(0, 3));
        // Two seconds of looper time must cover the splash delay before it starts MainActivity and
        // finishes itself.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        started(splash, MainActivity.class);
        assertTrue(splash.isFinishing());
    }

    @Test
    public void tabsListAllOrOneType() {
        // ALL lists four packages; tabs 1 and 2 list two each, and both types are checked at once
        // by concatenation, e.g. "tourtour" for tab 1.
        assertEquals(4, list(main(0)).getAdapter().getItemCount());
        String[] types = {"tour", "daytrip"};
        for (int tab = 1; tab <= 2; tab++) {
            PkgRecyclerAdapter adapter = (PkgRecyclerAdapter) list(main(tab)).getAdapter();
            assertEquals(2, adapter.getItemCount());
            assertEquals(types[tab - 1] + types[tab - 1], adapter.getItem(0).getType() + adapter.getItem(1).getType());
        }
    }

    @Test
    public void menuSwitchesRowStyle() {
        MainActivity main = main(0);
        int[] items = {R.id.rowsCompact, R.id.rowsLarge};
        for (int i = 0; i < 2; i++) {
            shadowOf(main).clickMenuItem(items[i]);
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(4, list(main).getAdapter().getItemCount());
            // Compact rows are expected as horizontal LinearLayouts (orientation 0) and large rows
            // as vertical ones (1), so the loop index doubles as the expected orientation after
            // each menu click.
            assertEquals(i, ((LinearLayout) list(main).getChildAt(0)).getOrientation());
        }
    }

    @Test
    public void tappingARowOpensItsPackage() {
        MainActivity main = main(0);
        shadowOf(main).clickMenuItem(R.id.rowsCompact);
        shadowOf(Looper.getMainLooper()).idle();
        View row = list(main).getChildAt(2);
        long t = SystemClock.uptimeMillis();
        // A DOWN and an UP at the same time stamp, 5 px inside the third row, form a single tap
        // for a GestureDetector, so the click fires on the UP.
        for (int action : new int[] {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP})
            list(main).dispatchTouchEvent(MotionEvent.obtain(t, t, action, row.getX() + 5, row.getY() + 5, 0));
        // The third row must open the package whose _id is "3", passed as the Serializable extra
        // "gpackage".
        assertEquals("3", ((GPackage) started(main, PkgDetailAct.class).getSerializableExtra("gpackage")).get_id());
    }

    @Test
    public void detailTabsSwapTextsAndBookOpensBookAct() {
        // Loaded here because this test starts PkgDetailAct directly, without MainActivity having
        // loaded the packages.
        MySingleton.getInstance().load(RuntimeEnvironment.getApplication());
        GPackage p = MySingleton.getInstance().getPkgs().get(0);
        PkgDetailAct act = Robolectric.buildActivity(PkgDetailAct.class, new Intent().putExtra("gpackage", p)).setup().get();
        assertEquals(p.getName() + p.getDur() + p.getPrice(), act.getSupportActionBar().getTitle() + text(act, R.id.txtdur) + text(act, R.id.txtprice));
        TabLayout tabs = act.findViewById(R.id.tablayout);
        String[] html = {p.getItindet(), p.getPricedet(), p.getMoredet(), p.getItindet()};
        for (int i = 0; i < 4; i++) {
            // i % 3 visits tabs 0, 1, 2 and then 0 again, so the last step checks that returning
            // to the first tab brings back the itinerary details.
            tabs.getTabAt(i % 3).select();
            // Compared through Html.fromHtml because the detail text is shown as rendered HTML,
            // not as raw markup.
            assertEquals(Html.fromHtml(html[i]).toString(), text(act, R.id.txttabdet));
        }
        act.findViewById(R.id.btnBook).performClick();
        Intent book = started(act, BookAct.class);
        // Booking from the detail screen is expected to pass 1 adult and 0 children, with the
        // summary built from the package's name and duration.
        assertEquals("Package: 1. Classic Georgia, 7 Days 1 0 $890", book.getStringExtra("summary") + " "
                + book.getIntExtra("nAdult", -1) + " " + book.getIntExtra("nChild", -1) + " " + book.getStringExtra("price"));
    }

    /**
     * Opens the dialog behind a card, selects and confirms; the destination card takes several
     * indices, while the other cards take only the first one given.
     */
    static void choose(View root, int card, Integer... items) {
        root.findViewById(card).performClick();
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        if (card == R.id.cardDest)
            dialog.setSelectedIndices(items);
        else
            dialog.setSelectedIndex(items[0]);
        dialog.getActionButton(DialogAction.POSITIVE).performClick();
    }

    @Test
    public void customPackageIsPricedAndBooked() {
        MainActivity main = main(3);
        View root = main.frag.getView();
        choose(root, R.id.cardDest, 0, 1);
        // Choosing destinations 0 and 1 alone must already give 2 nights and $280 and make the
        // price visible; the double space comes from the trailing ", " in the destinations text,
        // also seen in the summary below.
        assertEquals("Tbilisi, Mtskheta,  2 Nights $280", text(main, R.id.txtdests) + " " + text(main, R.id.txtdur) + " " + text(main, R.id.txtprice));
        assertTrue(root.findViewById(R.id.txtprice).isShown());
        choose(root, R.id.cardDur, 2);
        choose(root, R.id.cardAcc, 2);
        ((ViewGroup) root.findViewById(R.id.cntAdult)).getChildAt(2).performClick();
        root.findViewById(R.id.btnBook).performClick();
        Intent book = started(main, BookAct.class);
        // Duration index 2 must give 4 nights and accommodation index 2 must give 5 stars, priced
        // at $660 for two adults and no children.
        assertEquals("Custom Package: Tbilisi, Mtskheta, ; Duration: 4 Nights. Hotel: 5 stars 2 0 $660", book.getStringExtra("summary")
                + " " + book.getIntExtra("nAdult", -1) + " " + book.getIntExtra("nChild", -1) + " " + book.getStringExtra("price"));
    }

    @Test
    public void customPackageNeedsDestinations() {
        MainActivity main = main(3);
        // With no destination chosen, booking only shows a toast, the duration card opens no
        // dialog, and no activity starts.
        main.findViewById(R.id.btnBook).performClick();
        assertEquals("Please choose your destinations", ShadowToast.getTextOfLatestToast());
        main.findViewById(R.id.cardDur).performClick();
        // Null here because Robolectric resets its dialog records between tests and this test has
        // opened none.
        assertNull(ShadowDialog.getLatestDialog());
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void bookingIsSentOnlyWithNameAndPhone() {
        Intent in = new Intent().putExtra("summary", "Tour").putExtra("nAdult", 2).putExtra("nChild", 1).putExtra("price", "$45");
        BookAct act = Robolectric.buildActivity(BookAct.class, in).setup().get();
        assertEquals("Tour Adults: 2 Children: 1 Price: $45", text(act, R.id.txtsummary) + " "
                + text(act, R.id.txtadults) + " " + text(act, R.id.txtchildren) + " " + text(act, R.id.txtprice));
        ((TextView) act.findViewById(R.id.edtphone)).setText("555");
        act.findViewById(R.id.btnSend).performClick();
        assertNull(shadowOf(act).getNextStartedActivity());
        ((TextView) act.findViewById(R.id.edtname)).setText("Nino");
        act.findViewById(R.id.btnSend).performClick();
        Intent mail = shadowOf(act).getNextStartedActivity();
        // The address comes from the booking_email resource, and the subject is "Booking: "
        // followed by the summary.
        assertEquals(Intent.ACTION_SENDTO + " mailto:bookings@example.com Booking: Tour", mail.getAction() + " " + mail.getDataString()
                + " " + mail.getStringExtra(Intent.EXTRA_SUBJECT));
        assertEquals("Tour\nAdults: 2\nChildren: 1\nPrice: $45\nName: Nino\nPhone: 555", mail.getStringExtra(Intent.EXTRA_TEXT));
    }
}
