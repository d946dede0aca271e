package com.dordalia.electricalguide;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.util.Locale;

/** Drives the app's screens as a user does: list rows, value buttons and their input dialogs. */
final class Screens {

    private Screens() {
    }

    static MainActivity main() {
        // setup takes the activity through create, start, resume and visible, so its views and
        // adapters exist.
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /** Opens the screen that an Intent names, as the system would after startActivity. */
    @SuppressWarnings("unchecked")
    static Activity open(Intent intent) {
        // A null intent means the tap started nothing, so the test fails with this message instead
        // of a NullPointerException.
        assertNotNull("no screen was started", intent);
        try {
            Class<? extends Activity> type =
                    (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            return Robolectric.buildActivity(type, intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Taps a row of a list and returns the Intent that the tap started. */
    static Intent tapRow(Activity activity, int listId, int position) {
        AdapterView<?> list = activity.findViewById(listId);
        // getView builds a fresh row for the click, and the id comes from the adapter, as in a
        // real click.
        list.performItemClick(list.getAdapter().getView(position, null, list), position,
                list.getAdapter().getItemId(position));
        idle();
        return shadowOf(activity).getNextStartedActivity();
    }

    /** Opens a row of the home list of calculators. */
    static Activity calculator(int row) {
        return open(tapRow(main(), R.id.mainListView, row));
    }

    /** Opens a row of the home list, then a row of the area's own menu list. */
    static Activity calculator(int row, int menuListId, int menuRow) {
        return open(tapRow(calculator(row), menuListId, menuRow));
    }

    /** Taps a value button, types into the input dialog and presses OK. */
    static void enter(Activity activity, int buttonId, String value) {
        // -1 leaves the dialog's unit spinner untouched.
        enter(activity, buttonId, value, -1);
    }

    /** As enter, first picking the unit at unitPosition in the dialog's unit spinner. */
    static void enter(Activity activity, int buttonId, String value, int unitPosition) {
        activity.findViewById(buttonId).performClick();
        idle();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        if (unitPosition >= 0) {
            Spinner unit = dialog.findViewById(R.id.sp_unit);
            unit.setSelection(unitPosition);
            // The idle lets the spinner's listener run before the value is typed, so the value is
            // read in the new unit.
            idle();
        }
        EditText input = dialog.findViewById(R.id.et_input);
        input.setText(value);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // After OK, the idle lets the screen recompute and any follow-up dialog appear.
        idle();
    }

    /** Enters a value that is not a number and checks that the button keeps its text. */
    static void assertRejects(Activity activity, int buttonId, String value) {
        String before = text(activity, buttonId);
        enter(activity, buttonId, value);
        assertEquals(before, text(activity, buttonId));
    }

    /** Taps a value button, picks the unit at unitPosition in its dialog, then presses Cancel. */
    static void pickUnitAndCancel(Activity activity, int buttonId, int unitPosition) {
        activity.findViewById(buttonId).performClick();
        idle();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ((Spinner) dialog.findViewById(R.id.sp_unit)).setSelection(unitPosition);
        idle();
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle();
    }

    /** Picks a position in a spinner of the screen. */
    static void select(Activity activity, int spinnerId, int position) {
        ((Spinner) activity.findViewById(spinnerId)).setSelection(position);
        idle();
    }

    /** Runs steps with the default locale set to one that writes a decimal comma. */
    static void inCommaLocale(Runnable steps) {
        Locale before = Locale.getDefault();
        // The German locale writes two and a half as 2,5. This catches values formatted with the
        // default locale and then parsed as plain numbers.
        Locale.setDefault(Locale.GERMANY);
        try {
            steps.run();
        } finally {
            Locale.setDefault(before);
        }
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    static Dialog latestDialog() {
        return ShadowDialog.getLatestDialog();
    }

    static void idle() {
        // Runs every task queued on the main looper, so posted clicks, dialogs and listeners
        // finish before the next check.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
