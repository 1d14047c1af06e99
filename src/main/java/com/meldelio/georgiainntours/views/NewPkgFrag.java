/*
 * Builds a custom tour package from the user's choices and sends it to the booking screen. Tapping
 * the destination, duration and accommodation cards opens dialogs whose selections update shared
 * fields (selDests, nDurChoices, selDur, selHotel), and the two steppers update nAdults and
 * nChild. Every change reruns calculatePrice, which shows a total only once destinations exist.
 * Destinations must come first because they decide the duration list, and the book button refuses
 * to go on without them before goAhead packs a summary, the traveller counts and the shown price
 * into an Intent.
 */
package com.meldelio.georgiainntours.views;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.CardView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.meldelio.georgiainntours.R;
import com.meldelio.georgiainntours.SublimePickerFragment;
import com.afollestad.materialdialogs.MaterialDialog;
import com.mikepenz.fontawesome_typeface_library.FontAwesome;
import com.mikepenz.iconics.IconicsDrawable;

import ezy.ui.view.NumberStepper;

import java.util.ArrayList;

public class NewPkgFrag extends Fragment {

    ImageView caret1,caret2,caret3;
    CardView cardDest,cardDur,cardAcc;
    TextView txtDests,txtDur,txtAcc,txtPrice;
    NumberStepper cntAdult,cntChild;
    Button btnbook;

    /**
     * Defaults are one adult, no children, the first hotel item, and a duration of 0 until
     * destinations are picked.
     */
    int nAdults=1,nChild=0,selHotel=0,selDur=0;

    SublimePickerFragment pickerFrag;
    /**
     * selDests stays null until the destination dialog is confirmed, and null and empty both count
     * as nothing chosen; nDurChoices is rebuilt from it on each confirmation.
     */
    ArrayList<String> selDests,nDurChoices;

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.frag_new_pkg, container, false);

        cardDest = (CardView) view.findViewById(R.id.cardDest);
        cardDur = (CardView) view.findViewById(R.id.cardDur);
        cardAcc = (CardView) view.findViewById(R.id.cardAcc);

        txtDests = (TextView) view.findViewById(R.id.txtdests);
        txtDur = (TextView) view.findViewById(R.id.txtdur);
        txtAcc = (TextView) view.findViewById(R.id.txtacc);
        txtPrice = (TextView) view.findViewById(R.id.txtprice);

        btnbook = (Button) view.findViewById(R.id.btnBook);

        caret1 = (ImageView)view.findViewById(R.id.caret1);
        caret2 = (ImageView)view.findViewById(R.id.caret2);
        caret3 = (ImageView)view.findViewById(R.id.caret3);

        cntAdult = (NumberStepper) view.findViewById(R.id.cntAdult);
        cntChild = (NumberStepper) view.findViewById(R.id.cntChild);

        caret1.setImageDrawable(new IconicsDrawable(getActivity()).icon(FontAwesome.Icon.faw_chevron_down).color(Color.BLACK).sizeDp(10));
        caret2.setImageDrawable(new IconicsDrawable(getActivity()).icon(FontAwesome.Icon.faw_chevron_down).color(Color.BLACK).sizeDp(10));
        caret3.setImageDrawable(new IconicsDrawable(getActivity()).icon(FontAwesome.Icon.faw_chevron_down).color(Color.BLACK).sizeDp(10));

        cardDest.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDestChooser();
            }
        });
        cardDur.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDurationChooser();
            }
        });
        cardAcc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showHotelChooser();
            }
        });

        // Duration starts as a prompt because the valid nights depend on the destinations; "3
        // stars" is the label that goAhead's selHotel+3 gives the default index 0.
        txtDur.setText("Select");
        txtAcc.setText("3 stars");

        btnbook.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This guard is needed because the summary and price that goAhead reads exist only
                // after destinations are chosen.
                if (selDests==null || selDests.size() < 1){
                    Toast.makeText(getContext(),"Please choose your destinations",Toast.LENGTH_SHORT).show();
                    return;
                }
                goAhead();
            }
        });

        // Each stepper change reprices; before destinations exist this only shows the toast from
        // calculatePrice.
        cntAdult.setOnValueChangedListener(new NumberStepper.OnValueChangedListener() {
            @Override
            public void onValueChanged(NumberStepper view, int value) {
                nAdults = value;
                calculatePrice();
            }
        });
        cntChild.setOnValueChangedListener(new NumberStepper.OnValueChangedListener() {
            @Override
            public void onValueChanged(NumberStepper view, int value) {
                nChild = value;
                calculatePrice();
            }
        });

        // Hidden until calculatePrice first succeeds.
        txtPrice.setVisibility(View.GONE);
        setHasOptionsMenu(true);
        return view;
    }

    public void showDurationChooser(){
        // nDurChoices is built by the destination dialog, so it is still null here if no
        // destinations were chosen.
        if (selDests==null || selDests.size() < 1){
            Toast.makeText(getContext(),"Please choose your destinations first",Toast.LENGTH_SHORT).show();
            return;
        }

        new MaterialDialog.Builder(getActivity())
                .title("Duration")
                .items(nDurChoices)
                .itemsCallbackSingleChoice(-1, new MaterialDialog.ListCallbackSingleChoice() {
                    @Override
                    public boolean onSelection(MaterialDialog dialog, View itemView, int which, CharSequence text) {
                        String sel = text.toString();
                        // Only the leading digit is parsed, which works because every choice is a
                        // count below 10; for example, "4 Nights" gives 4.
                        selDur = getFirstInt(sel);
                        txtDur.setText(selDur + " Nights");
                        calculatePrice();
                        return true;
                    }
                })
                .positiveText("Done")
                .show();
    }
    public void showHotelChooser(){
        new MaterialDialog.Builder(getActivity())
                .title("Accomodation")
                .items(R.array.hotels)
                .itemsCallbackSingleChoice(selHotel, new MaterialDialog.ListCallbackSingleChoice() {
                    @Override
                    public boolean onSelection(MaterialDialog dialog, View itemView, int which, CharSequence text) {
                        selHotel = which;
                        txtAcc.setText(text);
                        calculatePrice();
                        return true;
                    }
                })
                .positiveText("Done").show();
    }
    public void showDestChooser(){
        new MaterialDialog.Builder(getActivity())
                .title("Select Destinations")
                .items(R.array.destinations)
                .itemsCallbackMultiChoice(null, new MaterialDialog.ListCallbackMultiChoice() {
                    @Override
                    public boolean onSelection(MaterialDialog materialDialog, Integer[] integers, CharSequence[] selChoice) {
                        // Each confirmation replaces the earlier selection instead of adding to
                        // it.
                        selDests = new ArrayList<String>();
                        String txt="";
                        for (CharSequence e : selChoice){
                            String choice = e.toString();
                            // Keeps only the text before the first space of each item as the
                            // destination name; the label ends with a trailing ", ".
                            String dest = choice.substring(0,choice.indexOf(' '));
                            txt+=dest+", ";
                            selDests.add(dest);
                        }
                        txtDests .setText(txt);

                        // The shortest stay equals the number of destinations and the longest is 9
                        // nights: with 3 destinations the choices run from "3 Nights" to "9
                        // Nights".
                        nDurChoices = new ArrayList<String>();
                        for (int i=selDests.size();i<10;i++){
                            nDurChoices.add(i+" Nights");
                        }

                        // Resets the duration to the shortest allowed stay, so an earlier choice
                        // below the new minimum cannot remain.
                        selDur = getFirstInt(nDurChoices.get(0));
                        txtDur.setText(selDur + " Nights");

                        calculatePrice();

                        return true;
                    }
                }).positiveText("DONE").show();
    }
    public void goAhead(){
        Intent intent = new Intent(getActivity(),BookAct.class);
        Bundle b = new Bundle();

        // Hotel stars are rebuilt from the index (index 0 gives 3 stars), and the destination text
        // is taken straight from the label.
        String summary = "Custom Package: "+txtDests.getText()+"; "
                                +"Duration: "+selDur+" Nights. "
                                +"Hotel: "+(selHotel+3)+ " stars";

        b.putString("summary",summary);
        b.putInt("nAdult",nAdults);
        b.putInt("nChild",nChild);
        // The price is passed as the displayed string, for example "$530", not as a number;
        // PkgDetailAct uses the same extra keys.
        b.putString("price",""+txtPrice.getText());

        intent.putExtras(b);
        startActivity(intent);
    }
    public void calculatePrice(){
        if (selDests==null || selDests.size() < 1){
            Toast.makeText(getContext(),"Please choose destinations first",Toast.LENGTH_SHORT).show();
            return;
        }

        // The total is a base of 150, plus 60 per night per adult, plus 10 per hotel step;
        // children do not enter it. For example, 3 nights, 2 adults and hotel index 1 give 150 +
        // 360 + 20 = 530.
        int prc = 150+(selDur*60*nAdults)+((selHotel+1)*10);
        String text = "$"+prc;
        txtPrice.setText(text);
        txtPrice.setVisibility(View.VISIBLE);
    }
    /**
     * Reads only the first character as the number, so it depends on single-digit input.
     */
    public int getFirstInt(String input){
        return Integer.parseInt(input.substring(0,1));
    }

}
