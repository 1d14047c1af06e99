package com.meldelio.georgiainntours;

import android.support.v4.app.DialogFragment;

/**
 * A date picker dialog. NewPkgFrag only holds a field of it and never shows it.
 */
public class SublimePickerFragment extends DialogFragment {
}
