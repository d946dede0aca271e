/*
 * Decodes the colour bands of a resistor into a displayed resistance, tolerance and temperature
 * coefficient. A spinner picks 3 to 6 bands, and setWidgetVisibility then shows only the band
 * frames and colour pickers that count needs. Each colour click handler stores one band value read
 * from the BandDetails classes, recalculates, and paints that band's frame. calculateResistance is
 * always given the full set of current* fields, so every band keeps its last choice across
 * band-count changes and any single change rebuilds the whole text. getDisplayResistanceWithUnits
 * scales the ohm value into mΩ, Ω, kΩ, MΩ or GΩ, and the activity also offers an interstitial ad
 * button and a formula dialog in its menu.
 */
package com.dordalia.electricalguide;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.dordalia.electricalguide.Utilities.BandDetails;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import java.util.Locale;

/**
 * All band state lives in fields of this activity instance and is reset to the same defaults
 * whenever onCreate runs, since nothing here reads the saved Bundle beyond passing it to the
 * superclass.
 */
public class ResistorCodeActivity extends AppCompatActivity
{

    /**
     * Resource ids for the twelve band colours; the handlers below pass the matching R.color
     * values directly when painting a band frame.
     */
    private final int black = R.color.black;
    private final int brown = R.color.brown;
    private final int red = R.color.red;
    private final int orange = R.color.orange;
    private final int yellow = R.color.yellow;
    private final int green = R.color.green;
    private final int blue = R.color.blue;
    private final int violet = R.color.violet;
    private final int grey = R.color.grey;
    private final int white = R.color.white;
    private final int gold = R.color.gold;
    private final int silver = R.color.silver;

    /**
     * Band count is 3 to 6 and is set only from the spinner listener; the third digit is stored at
     * all times but is read only when the count is 5 or 6.
     */
    private int currentNoOfBands, currentFirstBand, currentSecondBand, currentThirdBand;
    /**
     * Multiplier applied to the digit group; it is held as float and widened to double when passed
     * to calculateResistance.
     */
    private float currentMultiplierBand;
    /**
     * Tolerance and temperature coefficient are held as ready-made display text and appended
     * verbatim, never parsed into numbers.
     */
    private String currentToleranceBand, currentTemperatureBand;

    /**
     * One coloured frame per band; its background shows the chosen colour and is hidden or shown
     * together with the picker of the same band.
     */
    private FrameLayout flFirstBand, flSecondBand, flThirdBand, flMultiplierBand, flToleranceBand, flTempCoeffBand;
    /**
     * Scroll views holding the colour swatches for each band; setWidgetVisibility always gives
     * each one the same visibility as its frame.
     */
    private ScrollView svFirstBand, svSecondBand, svThirdBand, svMultplierBand, svToleranceBand, svTempCoeffBand;

    /**
     * Last text written to the display, rebuilt from scratch on every recalculation.
     */
    private String resistanceValue;
    private TextView resistorValueDisplay;

    /**
     * Spinner labels in index order; the listener turns an index into a band count of index + 3,
     * so reordering these entries would change which count each label selects.
     */
    private final String[] noOfBands = {"3 Bands", "4 Bands", "5 Bands", "6 Bands"};

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_resistor_code);

        // Views are looked up once after setContentView; every handler below dereferences these
        // fields, so they must be assigned before any click or spinner callback can arrive.
        flFirstBand = findViewById(R.id.flResistorFirstBand);
        flSecondBand = findViewById(R.id.flResistorSecondBand);
        flThirdBand = findViewById(R.id.flResistorThirdBand);
        flMultiplierBand = findViewById(R.id.flResistorMultiplierBand);
        flToleranceBand = findViewById(R.id.flResistorTolerenceBand);
        flTempCoeffBand = findViewById(R.id.flResistorTemperatureBand);

        svFirstBand = findViewById(R.id.svResistorFirstBand);
        svSecondBand = findViewById(R.id.svResistorSecondBand);
        svThirdBand = findViewById(R.id.svResistorThirdBand);
        svMultplierBand = findViewById(R.id.svResistorMultiplierBand);
        svToleranceBand = findViewById(R.id.svResistorToleranceBand);
        svTempCoeffBand = findViewById(R.id.svResistorTemperatureBand);

        resistorValueDisplay = findViewById(R.id.tvResistorValue);

        // A single interstitial is created per activity creation and starts loading immediately,
        // ahead of any button press; its unit id comes from a string resource.
        final InterstitialAd ad = new InterstitialAd(this);
        ad.setAdUnitId(getString(R.string.Interstitial_Full_Screen_Ad));
        ad.loadAd(new AdRequest.Builder().build());

        Button mOpenInterstitial = findViewById(R.id.b_res_code_show_ad);
        // An ad that has already loaded is shown at once. Otherwise the listener shows it from
        // onAdLoaded when loading finishes. Each click replaces the previous listener.
        mOpenInterstitial.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                if (ad.isLoaded()) {
                    ad.show();
                    return;
                }
                ad.setAdListener(new AdListener() {
                    public void onAdLoaded() {
                        // The readiness check is repeated inside the callback so show is attempted
                        // only on an ad that reports itself loaded.
                        if (ad.isLoaded()) {
                            ad.show();
                        }
                    }
                });
            }
        });

        // Initial Setup: green, blue, black, red multiplier, gold tolerance, yellow temperature coefficient
        currentNoOfBands = 3;
        // With these defaults the two-digit code reads 5 and 6, giving (5 × 10 + 6) × 100 = 5600
        // ohms, which is displayed as 5.60 kΩ.
        currentFirstBand = 5;
        currentSecondBand = 6;
        currentThirdBand = 0;
        currentMultiplierBand = 100.0f;
        currentToleranceBand = "\u00b15%";
        currentTemperatureBand = "25ppm/K";

        // These frame colours are set by hand to match the default values above; nothing derives
        // one from the other, so changing a default digit means changing its colour here too.
        flFirstBand.setBackgroundResource(R.color.green);
        flSecondBand.setBackgroundResource(R.color.blue);
        flThirdBand.setBackgroundResource(R.color.black);
        flMultiplierBand.setBackgroundResource(R.color.red);
        flToleranceBand.setBackgroundResource(R.color.gold);
        flTempCoeffBand.setBackgroundResource(R.color.yellow);

        // The spinner alone decides the band count; position 0 stands for three bands.
        final Spinner spinner = findViewById(R.id.spinner_resistor_no_of_bands);
        ArrayAdapter<String> adapter = new ArrayAdapter<>(this,
                android.R.layout.simple_spinner_dropdown_item,
                noOfBands);
        spinner.setAdapter(adapter);
        // onCreate never calls calculateResistance itself, so the display text is first filled
        // when this listener reports a selection.
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener()
        {
            // Every case runs the same three steps in the same order: visibility for the position,
            // the band count, then a full recalculation from the stored bands.
            public void onItemSelected(AdapterView<?> parentView, View selectedItemView, int position, long id)
            {
                // No case resets band choices, so a third digit chosen in 5-band mode is ignored
                // in 4-band mode but counts again after switching back to 5 or 6.
                switch (position)
                {
                    case 0:
                        setWidgetVisibility(position);
                        currentNoOfBands = 3;
                        calculateResistance(currentNoOfBands, currentFirstBand, currentSecondBand, currentThirdBand, currentMultiplierBand, currentToleranceBand, currentTemperatureBand);
                        break;
                    case 1:
                        setWidgetVisibility(position);
                        currentNoOfBands = 4;
                        calculateResistance(currentNoOfBands, currentFirstBand, currentSecondBand, currentThirdBand, currentMultiplierBand, currentToleranceBand, currentTemperatureBand);
                        break;
                    case 2:
                        setWidgetVisibility(position);
                        currentNoOfBands = 5;
                        calculateResistance(currentNoOfBands, currentFirstBand, currentSecondBand, currentThirdBand, currentMultiplierBand, currentToleranceBand, currentTemperatureBand);
                        break;
                    case 3:
                        setWidgetVisibility(position);
                        currentNoOfBands = 6;
                        calculateResistance(currentNoOfBands, currentFirstBand, currentSecondBand, currentThirdBand, currentMultiplierBand, currentToleranceBand, currentTemperatureBand);
                        break;
                }
            }

            // With nothing selected, the previous layout and text are left as they were.
            public void onNothingSelected(AdapterView<?> parentView) { }
        });
    }

    /**
     * Maps a spinner position to the bands shown: 0 shows first, second and multiplier; 1 adds
     * tolerance; 2 adds the third digit; 3 adds the temperature coefficient. GONE removes a view
     * from layout rather than only hiding it, and a position outside 0..3 changes nothing.
     */
    private void setWidgetVisibility(int command)
    {
        switch (command)
        {
            case 0:
                flFirstBand.setVisibility(View.VISIBLE);
                flSecondBand.setVisibility(View.VISIBLE);
                flThirdBand.setVisibility(View.GONE);
                flMultiplierBand.setVisibility(View.VISIBLE);
                // Tolerance stays hidden for three bands because calculateResistance appends a
                // fixed ±20% in that mode instead of the stored tolerance.
                flToleranceBand.setVisibility(View.GONE);
                flTempCoeffBand.setVisibility(View.GONE);

                svFirstBand.setVisibility(View.VISIBLE);
                svSecondBand.setVisibility(View.VISIBLE);
                svThirdBand.setVisibility(View.GONE);
                svMultplierBand.setVisibility(View.VISIBLE);
                svToleranceBand.setVisibility(View.GONE);
                svTempCoeffBand.setVisibility(View.GONE);

                break;
            case 1:
                flFirstBand.setVisibility(View.VISIBLE);
                flSecondBand.setVisibility(View.VISIBLE);
                flThirdBand.setVisibility(View.GONE);
                flMultiplierBand.setVisibility(View.VISIBLE);
                flToleranceBand.setVisibility(View.VISIBLE);
                flTempCoeffBand.setVisibility(View.GONE);

                svFirstBand.setVisibility(View.VISIBLE);
                svSecondBand.setVisibility(View.VISIBLE);
                svThirdBand.setVisibility(View.GONE);
                svMultplierBand.setVisibility(View.VISIBLE);
                svToleranceBand.setVisibility(View.VISIBLE);
                svTempCoeffBand.setVisibility(View.GONE);
                break;
            case 2:
                flFirstBand.setVisibility(View.VISIBLE);
                flSecondBand.setVisibility(View.VISIBLE);
                flThirdBand.setVisibility(View.VISIBLE);
                flMultiplierBand.setVisibility(View.VISIBLE);
                flToleranceBand.setVisibility(View.VISIBLE);
                flTempCoeffBand.setVisibility(View.GONE);

                svFirstBand.setVisibility(View.VISIBLE);
                svSecondBand.setVisibility(View.VISIBLE);
                svThirdBand.setVisibility(View.VISIBLE);
                svMultplierBand.setVisibility(View.VISIBLE);
                svToleranceBand.setVisibility(View.VISIBLE);
                svTempCoeffBand.setVisibility(View.GONE);
                break;
            case 3:
                flFirstBand.setVisibility(View.VISIBLE);
                flSecondBand.setVisibility(View.VISIBLE);
                flThirdBand.setVisibility(View.VISIBLE);
                flMultiplierBand.setVisibility(View.VISIBLE);
                flToleranceBand.setVisibility(View.VISIBLE);
                flTempCoeffBand.setVisibility(View.VISIBLE);

                svFirstBand.setVisibility(View.VISIBLE);
                svSecondBand.setVisibility(View.VISIBLE);
                svThirdBand.setVisibility(View.VISIBLE);
                svMultplierBand.setVisibility(View.VISIBLE);
                svToleranceBand.setVisibility(View.VISIBLE);
                svTempCoeffBand.setVisibility(View.VISIBLE);
                break;
        }
    }

    /**
     * Builds the display text from the arguments rather than the fields, though every caller
     * passes the current fields. Counts 3 and 4 form a two-digit number as first × 10 + second;
     * counts 5 and 6 form a three-digit number as first × 100 + second × 10 + third. The product
     * with the multiplier is narrowed to float before unit scaling, and a count outside 3..6
     * leaves the display unchanged.
     */
    private void calculateResistance(int noOfBands, int firstBandValue, int secondBandValue, int thirdBandValue, double multiplierValue, String toleranceValue, String tempCoeffValue)
    {
        // Case labels here are band counts as stored by the spinner listener, not the spinner
        // positions used by setWidgetVisibility.
        switch (noOfBands)
        {
            case 3:
                // The tolerance argument is ignored and ±20% is always appended. With the
                // defaults, (5 × 10 + 6) × 100 = 5600 gives "5.60 kΩ, ±20%".
                resistanceValue = getDisplayResistanceWithUnits((float)(((firstBandValue * 10) + secondBandValue)*multiplierValue)) + ", \u00b120%";
                resistorValueDisplay.setText(resistanceValue);
                break;
            case 4:
                // Same number as three bands, but the chosen tolerance text replaces the fixed
                // one, so the defaults give "5.60 kΩ, ±5%".
                resistanceValue = getDisplayResistanceWithUnits((float)(((firstBandValue * 10) + secondBandValue)*multiplierValue)) + ", " + toleranceValue;
                resistorValueDisplay.setText(resistanceValue);
                break;
            case 5:
                // The third digit joins the number: defaults 5, 6 and 0 with multiplier 100 give
                // 560 × 100 = 56000, shown as "56.00 kΩ, ±5%".
                resistanceValue = getDisplayResistanceWithUnits((float)(((firstBandValue * 100) + (secondBandValue * 10) + thirdBandValue)*multiplierValue)) + ", " + toleranceValue;
                resistorValueDisplay.setText(resistanceValue);
                break;
            case 6:
                // The temperature coefficient follows the tolerance after a single space, so the
                // defaults give "56.00 kΩ, ±5% 25ppm/K".
                resistanceValue = getDisplayResistanceWithUnits((float)(((firstBandValue * 100) + (secondBandValue * 10) + thirdBandValue)*multiplierValue)) + ", " + toleranceValue + " " + tempCoeffValue;
                resistorValueDisplay.setText(resistanceValue);
                break;
        }
    }

    /**
     * Picks a unit from the decade range the ohm value falls in, scales the value into that unit
     * and formats it with two decimals. Each range includes its lower bound, so 999 stays "999.00
     * Ω" while 1000 becomes "1.00 kΩ".
     */
    private String getDisplayResistanceWithUnits(float resistance)
    {
        float result = resistance;
        String unit = null;
        // Range tests run on a double copy of the value; in the last test the long bound is also
        // promoted to double for the comparison.
        double tempResistanceValue = resistance;
        // Anything below one ohm, including zero and negative values, goes to milliohms: 0.5
        // becomes 500, printed as "500.00" followed by the unit text with its two leading spaces.
        if(tempResistanceValue < 1)
        {
            result = 1000*resistance;
            unit = "  m\u03A9";
        }
        else if (tempResistanceValue >= 1 && tempResistanceValue < 1000)
        {
            result = 1*resistance;
            unit = " \u03A9";
        }
        else if (tempResistanceValue >= 1000 && tempResistanceValue < 1000000)
        {
            // Example: 4700 / 1000 = 4.7, printed as "4.70 kΩ".
            result = resistance/1000;
            unit = " k\u03A9";
        }
        else if (tempResistanceValue >= 1000000 && tempResistanceValue < 1000000000)
        {
            // Example: 2200000 / 1000000 = 2.2, printed as "2.20 MΩ".
            result = resistance/1000000;
            unit = " M\u03A9";
        }
        else if (tempResistanceValue >= 1000000000 && tempResistanceValue < 1000000000000L)
        {
            // Example: 3300000000 / 1000000000 = 3.3, printed as "3.30 GΩ".
            result = resistance/1000000000;
            unit = " G\u03A9";
        }
        // Locale.ENGLISH keeps the decimal separator a period whatever the device language. A
        // value of 10^12 or more, or NaN, matches no branch, so it is printed unscaled and the
        // still-null unit is concatenated as the text null.
        return (String.format(Locale.ENGLISH, "%.2f", result) + unit);
    }

    /**
     * Inflates the menu that holds the formula entry; returning true lets the menu be shown.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.resistor_code_menu, menu);
        return true;
    }

    /**
     * A fresh ImageView holding the formula picture is built on every call, even for items this
     * method does not handle. Handled items return true, and any other item is passed on to the
     * superclass.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        AlertDialog.Builder builder;
        ImageView img = new ImageView(this);
        img.setImageResource(R.drawable.rescode);

        int id = item.getItemId();
        switch (id)
        {
            case R.id.resistor_code_formula:
                builder = new AlertDialog.Builder(this);
                builder.setTitle("Resistor Colour Code Formula").setView(img)
                        .setPositiveButton("OK", null);
                // Each menu tap creates and shows a new dialog; the OK button has no listener and
                // only dismisses it.
                AlertDialog alert = builder.create();
                alert.show();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Receives taps on the first-band colour swatches, and the tapped view's id selects the
     * colour. There is no black case here, and an id matching no case leaves all state and the
     * display unchanged.
     */
    public void onFirstBandClick(View v)
    {
        switch(v.getId())
        {
            case R.id.flFirstBandBlue:
                // A new BandDetails.FirstBand is made per tap only to read one digit; the object
                // itself is not kept.
                currentFirstBand = new BandDetails.FirstBand().getBlue();
                // The recalculation reads only fields that are already updated, so running it
                // before the recolouring does not change the result.
                calculateResistance(currentNoOfBands, currentFirstBand, currentSecondBand, currentThirdBand, currentMultiplierBand, currentToleranceBand, currentTemperatureBand);
                flFirstBand.setBackgroundResource(R.color.blue);
                break;
            case R.id.flFirstBandBrown:
                currentFirstBand = new BandDetails.FirstBand().getBrown();
                calculateResistance(currentNoOfBands, currentFirstBand, currentSecondBand, currentThirdBand, currentMultiplierBand, currentToleranceBand, currentTemperatureBand);
                flFirstBand.setBackgroundResource(R.color.brown);
                break;
            case R.id.flFirstBandGreen:
                currentFirstBand = new BandDetails.FirstBand().getGreen();
                calculateResistance(currentNoOfBands, currentFirstBand, currentSecondBand, currentThirdBand, currentMultiplierBand, currentToleranceBand, currentTemperatureBand);
                flFirstBand.setBackgroundResource(R.color.green);
                break;
            case R.id.flFirstBandGrey:
                currentFirstBand = new BandDetails.FirstBand().getGrey();
                calculateResistance(currentNoOfBands, currentFirstBand, currentSecondBand, currentThirdBand, currentMultiplierBand, currentToleranceBand, currentTemperatureBand);
                flFirstBand.setBackgroundResource(R.color.grey);
                break;
            case R.id.flFirstBandOrange:
                currentFirstBand = new BandDetails.FirstBand().getOrange();
                calculateResistance(currentNoOfBands, currentFirstBand, currentSecondBand, currentThirdBand, currentMultiplierBand, currentToleranceBand, currentTemperatureBand);
                flFirstBand.setBackgroundResource(R.color.orange);
                break;
            case R.id.flFirstBandRed:
                currentFirstBand = new BandDetails.FirstBand().getRed();
                calculateResistance(currentNoOfBands, currentFirstBand, currentSecondBand, currentThirdBand, currentMultiplierBand, currentToleranceBand, currentTemperatureBand);
                flFirstBand.setBackgroundResource(R.color.red);
                break;
            case R.id.flFirstBandViolet:
                currentFirstBand = new BandDetails.FirstBand().getViolet();
                calculateResistance(currentNoOfBands, currentFirstBand, currentSecondBand, currentThirdBand, currentMultiplierBand, currentToleranceBand, currentTemperatureBand);
                flFirstBand.setBackgroundResource(R.color.violet);
                break;
            case R.id.flFirstBandWhite:
                currentFirstBand = new BandDetails.FirstBand().getWhite();
                calculateResistance(currentNoOfBands, currentFirstBand, currentSecondBand, currentThirdBand, currentMultiplierBand, currentToleranceBand, currentTemperatureBand);
                flFirstBand.setBackgroundResource(R.color.white);
                break;
            case R.id.flFirstBandYellow:
                currentFirstBand = new BandDetails.FirstBand().getYellow();
                calculateResistance(currentNoOfBands, currentFirstBand, currentSecondBand, currentThirdBand, currentMultiplierBand, currentToleranceBand, currentTemperatureBand);
                flFirstBand.setBackgroundResource(R.color.yellow);
                break;
        }
    }

    /**
     * Same pattern for the second digit, which here also accepts black; this digit feeds both the
     * two-digit and three-digit formulas, so it affects every band count.
     */
    public void onSecondBandClick(View v)
    {
        switch(v.getId())
        {
            case R.id.flSecondBandBlack:
                currentSecondBand = new BandDetails.SecondBand().getBlack();
                calculateResistance(currentNoOfBands, currentFirstBand, currentSecondBand, currentThirdBand, currentMultiplierBand, currentToleranceBand, currentTemperatureBand);
                flSecondBand.setBackgroundResource(R.color.black);
                break;
            case R.id.flSecondBandBlue:
                currentSecondBand = new BandDetails.SecondBand().getBlue();
                calculateResistance(currentNoOfBands, currentFirstBand, currentSecondBand, currentThirdBand, currentMultiplierBand, currentToleranceBand, currentTemperatureBand);
                flSecondBand.setBackgroundResource(R.color.blue);
                break;
            case R.id.flSecondBandBrown:
                currentSecondBand = new BandDetails.SecondBand().getBrown();
                calculateResistance(currentNoOfBands, currentFirstBand, currentSecondBand, currentThirdBand, currentMultiplierBand, currentToleranceBand, currentTemperatureBand);
                flSecondBand.setBackgroundResource(R.color.brown);
                break;
            case R.id.flSecondBandGreen:
                currentSecondBand = new BandDetails.SecondBand().getGreen();
                calculateResistance(currentNoOfBands, currentFirstBand, currentSecondBand, currentThirdBand, currentMultiplierBand, currentToleranceBand, currentTemperatureBand);
                flSecondBand.setBackgroundResource(R.color.green);
                break;
            case R.id.flSecondBandGrey:
                currentSecondBand = new BandDetails.SecondBand().getGrey();
                calculateResistance(currentNoOfBands, currentFirstBand, currentSecondBand, currentThirdBand, currentMultiplierBand, currentToleranceBand, currentTemperatureBand);
                flSecondBand.setBackgroundResource(R.color.grey);
                break;
            case R.id.flSecondBandOrange:
                currentSecondBand = new BandDetails.SecondBand().getOrange();
                calculateResistance(currentNoOfBands, currentFirstBand, currentSecondBand, currentThirdBand, currentMultiplierBand, currentToleranceBand, currentTemperatureBand);
                flSecondBand.setBackgroundResource(R.color.orange);
                break;
            case R.id.flSecondBandRed:
                currentSecondBand = new BandDetails.SecondBand().getRed();
                calculateResistance(currentNoOfBands, currentFirstBand, currentSecondBand, currentThirdBand, currentMultiplierBand, currentToleranceBand, currentTemperatureBand);
                flSecondBand.setBackgroundResource(R.color.red);
                break;
            case R.id.flSecondBandViolet:
                currentSecondBand = new BandDetails.SecondBand().getViolet();
                calculateResistance(currentNoOfBands, currentFirstBand, currentSecondBand, currentThirdBand, currentMultiplierBand, currentToleranceBand, currentTemperatureBand);
                flSecondBand.setBackgroundResource(R.color.violet);
                break;
            case R.id.flSecondBandWhite:
                currentSecondBand = new BandDetails.SecondBand().getWhite();
                calculateResistance(currentNoOfBands, currentFirstBand, currentSecondBand, currentThirdBand, currentMultiplierBand, currentToleranceBand, currentTemperatureBand);
                flSecondBand.setBackgroundResource(R.color.white);
                break;
            case R.id.flSecondBandYellow:
                currentSecondBand = new BandDetails.SecondBand().getYellow();
                calculateResistance(currentNoOfBands, currentFirstBand, currentSecondBand, currentThirdBand, currentMultiplierBand, currentToleranceBand, currentTemperatureBand);
                flSecondBand.setBackgroundResource(R.color.yellow);
                break;
        }
    }

    /**
     * Stores the third digit in any mode, but calculateResistance reads it only for 5 and 6 bands,
     * so in 3- and 4-band modes a change here leaves the number as it was.
     */
    public void onThirdBandClick(View v)
    {
        switch(v.getId())
        {
            case R.id.flThirdBandBlack:
                currentThirdBand = new BandDetails.ThirdBand().getBlack();
                calculateResistance(currentNoOfBands, currentFirstBand, currentSecondBand, currentThirdBand, currentMultiplierBand, currentToleranceBand, currentTemperatureBand);
                flThirdBand.setBackgroundResource(R.color.black);
                break;
            case R.id.flThirdBandBlue:
                currentThirdBand = new BandDetails.ThirdBand().getBlue();
                calculateResistance(currentNoOfBands, currentFirstBand, currentSecondBand, currentThirdBand, currentMultiplierBand, currentToleranceBand, currentTemperatureBand);
                flThirdBand.setBackgroundResource(R.color.blue);
                break;
            case R.id.flThirdBandBrown:
                currentThirdBand = new BandDetails.ThirdBand().getBrown();
                calculateResistance(currentNoOfBands, currentFirstBand, currentSecondBand, currentThirdBand, currentMultiplierBand, currentToleranceBand, currentTemperatureBand);
                flThirdBand.setBackgroundResource(R.color.brown);
                break;
            case R.id.flThirdBandGreen:
                currentThirdBand = new BandDetails.ThirdBand().getGreen();
                calculateResistance(currentNoOfBands, currentFirstBand, currentSecondBand, currentThirdBand, currentMultiplierBand, currentToleranceBand, currentTemperatureBand);
                flThirdBand.setBackgroundResource(R.color.green);
                break;
            case R.id.flThirdBandGrey:
                currentThirdBand = new BandDetails.ThirdBand().getGrey();
                calculateResistance(currentNoOfBands, currentFirstBand, currentSecondBand, currentThirdBand, currentMultiplierBand, currentToleranceBand, currentTemperatureBand);
                flThirdBand.setBackgroundResource(R.color.grey);
                break;
            case R.id.flThirdBandOrange:
                currentThirdBand = new BandDetails.ThirdBand().getOrange();
                calculateResistance(currentNoOfBands, currentFirstBand, currentSecondBand, currentThirdBand, currentMultiplierBand, currentToleranceBand, currentTemperatureBand);
                flThirdBand.setBackgroundResource(R.color.orange);
                break;
            case R.id.flThirdBandRed:
                currentThirdBand = new BandDetails.ThirdBand().getRed();
                calculateResistance(currentNoOfBands, currentFirstBand, currentSecondBand, currentThirdBand, currentMultiplierBand, currentToleranceBand, currentTemperatureBand);
                flThirdBand.setBackgroundResource(R.color.red);
                break;
            case R.id.flThirdBandViolet:
                currentThirdBand = new BandDetails.ThirdBand().getViolet();
                calculateResistance(currentNoOfBands, currentFirstBand, currentSecondBand, currentThirdBand, currentMultiplierBand, currentToleranceBand, currentTemperatureBand);
                flThirdBand.setBackgroundResource(R.color.violet);
                break;
            case R.id.flThirdBandWhite:
                currentThirdBand = new BandDetails.ThirdBand().getWhite();
                calculateResistance(currentNoOfBands, currentFirstBand, currentSecondBand, currentThirdBand, currentMultiplierBand, currentToleranceBand, currentTemperatureBand);
                flThirdBand.setBackgroundResource(R.color.white);
                break;
            case R.id.flThirdBandYellow:
                currentThirdBand = new BandDetails.ThirdBand().getYellow();
                calculateResistance(currentNoOfBands, currentFirstBand, currentSecondBand, currentThirdBand, currentMultiplierBand, currentToleranceBand, currentTemperatureBand);
                flThirdBand.setBackgroundResource(R.color.yellow);
                break;
        }
    }

    /**
     * Stores the multiplier, including gold and silver choices; it scales whichever digit group
     * calculateResistance uses, so it changes the result for every band count.
     */
    public void onMultiplierBandClick(View v)
    {
        switch(v.getId())
        {
            case R.id.flMultiplierBandBlack:
                // The getter result is cast to float to fit the field, so the multiplier is held
                // at float precision from here on.
                currentMultiplierBand = (float) new BandDetails.MultiplierBand().getBlack();
                calculateResistance(currentNoOfBands, currentFirstBand, currentSecondBand, currentThirdBand, currentMultiplierBand, currentToleranceBand, currentTemperatureBand);
                flMultiplierBand.setBackgroundResource(R.color.black);
                break;
            case R.id.flMultiplierBandBlue:
                currentMultiplierBand = (float) new BandDetails.MultiplierBand().getBlue();
                calculateResistance(currentNoOfBands, currentFirstBand, currentSecondBand, currentThirdBand, currentMultiplierBand, currentToleranceBand, currentTemperatureBand);
                flMultiplierBand.setBackgroundResource(R.color.blue);
                break;
            case R.id.flMultiplierBandBrown:
                currentMultiplierBand = (float) new BandDetails.MultiplierBand().getBrown();
                calculateResistance(currentNoOfBands, currentFirstBand, currentSecondBand, currentThirdBand, currentMultiplierBand, currentToleranceBand, currentTemperatureBand);
                flMultiplierBand.setBackgroundResource(R.color.brown);
                break;
            case R.id.flMultiplierBandGold:
                currentMultiplierBand = (float) new BandDetails.MultiplierBand().getGold();
                calculateResistance(currentNoOfBands, currentFirstBand, currentSecondBand, currentThirdBand, currentMultiplierBand, currentToleranceBand, currentTemperatureBand);
                flMultiplierBand.setBackgroundResource(R.color.gold);
                break;
            case R.id.flMultiplierBandGreen:
                currentMultiplierBand = (float) new BandDetails.MultiplierBand().getGreen();
                calculateResistance(currentNoOfBands, currentFirstBand, currentSecondBand, currentThirdBand, currentMultiplierBand, currentToleranceBand, currentTemperatureBand);
                flMultiplierBand.setBackgroundResource(R.color.green);
                break;
            case R.id.flMultiplierBandGrey:
                currentMultiplierBand = (float) new BandDetails.MultiplierBand().getGrey();
                calculateResistance(currentNoOfBands, currentFirstBand, currentSecondBand, currentThirdBand, currentMultiplierBand, currentToleranceBand, currentTemperatureBand);
                flMultiplierBand.setBackgroundResource(R.color.grey);
                break;
            case R.id.flMultiplierBandOrange:
                currentMultiplierBand = (float) new BandDetails.MultiplierBand().getOrange();
                calculateResistance(currentNoOfBands, currentFirstBand, currentSecondBand, currentThirdBand, currentMultiplierBand, currentToleranceBand, currentTemperatureBand);
                flMultiplierBand.setBackgroundResource(R.color.orange);
                break;
            case R.id.flMultiplierBandRed:
                currentMultiplierBand = (float) new BandDetails.MultiplierBand().getRed();
                calculateResistance(currentNoOfBands, currentFirstBand, currentSecondBand, currentThirdBand, currentMultiplierBand, currentToleranceBand, currentTemperatureBand);
                flMultiplierBand.setBackgroundResource(R.color.red);
                break;
            case R.id.flMultiplierBandSilver:
                currentMultiplierBand = (float) new BandDetails.MultiplierBand().getSilver();
                calculateResistance(currentNoOfBands, currentFirstBand, currentSecondBand, currentThirdBand, currentMultiplierBand, currentToleranceBand, currentTemperatureBand);
                flMultiplierBand.setBackgroundResource(R.color.silver);
                break;
            case R.id.flMultiplierBandViolet:
                currentMultiplierBand = (float) new BandDetails.MultiplierBand().getViolet();
                calculateResistance(currentNoOfBands, currentFirstBand, currentSecondBand, currentThirdBand, currentMultiplierBand, currentToleranceBand, currentTemperatureBand);
                flMultiplierBand.setBackgroundResource(R.color.violet);
                break;
            case R.id.flMultiplierBandWhite:
                currentMultiplierBand = (float) new BandDetails.MultiplierBand().getWhite();
                calculateResistance(currentNoOfBands, currentFirstBand, currentSecondBand, currentThirdBand, currentMultiplierBand, currentToleranceBand, currentTemperatureBand);
                flMultiplierBand.setBackgroundResource(R.color.white);
                break;
            case R.id.flMultiplierBandYellow:
                currentMultiplierBand = (float) new BandDetails.MultiplierBand().getYellow();
                calculateResistance(currentNoOfBands, currentFirstBand, currentSecondBand, currentThirdBand, currentMultiplierBand, currentToleranceBand, currentTemperatureBand);
                flMultiplierBand.setBackgroundResource(R.color.yellow);
                break;
        }
    }

    /**
     * Stores the tolerance text; it appears for 4, 5 and 6 bands, while 3-band mode keeps showing
     * ±20% yet remembers this choice for a later switch.
     */
    public void onToleranceBandClick(View v)
    {
        switch(v.getId())
        {
            case R.id.flToleranceBandBlue:
                currentToleranceBand = new BandDetails.ToleranceBand().getBlue();
                calculateResistance(currentNoOfBands, currentFirstBand, currentSecondBand, currentThirdBand, currentMultiplierBand, currentToleranceBand, currentTemperatureBand);
                flToleranceBand.setBackgroundResource(R.color.blue);
                break;
            case R.id.flToleranceBandBrown:
                currentToleranceBand = new BandDetails.ToleranceBand().getBrown();
                calculateResistance(currentNoOfBands, currentFirstBand, currentSecondBand, currentThirdBand, currentMultiplierBand, currentToleranceBand, currentTemperatureBand);
                flToleranceBand.setBackgroundResource(R.color.brown);
                break;
            case R.id.flToleranceBandGold:
                currentToleranceBand = new BandDetails.ToleranceBand().getGold();
                calculateResistance(currentNoOfBands, currentFirstBand, currentSecondBand, currentThirdBand, currentMultiplierBand, currentToleranceBand, currentTemperatureBand);
                flToleranceBand.setBackgroundResource(R.color.gold);
                break;
            case R.id.flToleranceBandGreen:
                currentToleranceBand = new BandDetails.ToleranceBand().getGreen();
                calculateResistance(currentNoOfBands, currentFirstBand, currentSecondBand, currentThirdBand, currentMultiplierBand, currentToleranceBand, currentTemperatureBand);
                flToleranceBand.setBackgroundResource(R.color.green);
                break;
            case R.id.flToleranceBandGrey:
                currentToleranceBand = new BandDetails.ToleranceBand().getGrey();
                calculateResistance(currentNoOfBands, currentFirstBand, currentSecondBand, currentThirdBand, currentMultiplierBand, currentToleranceBand, currentTemperatureBand);
                flToleranceBand.setBackgroundResource(R.color.grey);
                break;
            case R.id.flToleranceBandRed:
                currentToleranceBand = new BandDetails.ToleranceBand().getRed();
                calculateResistance(currentNoOfBands, currentFirstBand, currentSecondBand, currentThirdBand, currentMultiplierBand, currentToleranceBand, currentTemperatureBand);
                flToleranceBand.setBackgroundResource(R.color.red);
                break;
            case R.id.flToleranceBandSilver:
                currentToleranceBand = new BandDetails.ToleranceBand().getSilver();
                calculateResistance(currentNoOfBands, currentFirstBand, currentSecondBand, currentThirdBand, currentMultiplierBand, currentToleranceBand, currentTemperatureBand);
                flToleranceBand.setBackgroundResource(R.color.silver);
                break;
            case R.id.flToleranceBandViolet:
                currentToleranceBand = new BandDetails.ToleranceBand().getViolet();
                calculateResistance(currentNoOfBands, currentFirstBand, currentSecondBand, currentThirdBand, currentMultiplierBand, currentToleranceBand, currentTemperatureBand);
                flToleranceBand.setBackgroundResource(R.color.violet);
                break;
            case R.id.flToleranceBandYellow:
                currentToleranceBand = new BandDetails.ToleranceBand().getYellow();
                calculateResistance(currentNoOfBands, currentFirstBand, currentSecondBand, currentThirdBand, currentMultiplierBand, currentToleranceBand, currentTemperatureBand);
                flToleranceBand.setBackgroundResource(R.color.yellow);
                break;
        }
    }

    /**
     * Stores the temperature coefficient text; only the 6-band text includes it, and in other
     * modes the choice is kept until 6 bands are selected.
     */
    public void onTempratureBandClick(View v)
    {
        switch(v.getId())
        {
            case R.id.flTemperatureBandBlack:
                currentTemperatureBand = new BandDetails.TemperatureBand().getBlack();
                calculateResistance(currentNoOfBands, currentFirstBand, currentSecondBand, currentThirdBand, currentMultiplierBand, currentToleranceBand, currentTemperatureBand);
                flTempCoeffBand.setBackgroundResource(R.color.black);
                break;
            case R.id.flTemperatureBandBlue:
                currentTemperatureBand = new BandDetails.TemperatureBand().getBlue();
                calculateResistance(currentNoOfBands, currentFirstBand, currentSecondBand, currentThirdBand, currentMultiplierBand, currentToleranceBand, currentTemperatureBand);
                flTempCoeffBand.setBackgroundResource(R.color.blue);
                break;
            case R.id.flTemperatureBandBrown:
                currentTemperatureBand = new BandDetails.TemperatureBand().getBrown();
                calculateResistance(currentNoOfBands, currentFirstBand, currentSecondBand, currentThirdBand, currentMultiplierBand, currentToleranceBand, currentTemperatureBand);
                flTempCoeffBand.setBackgroundResource(R.color.brown);
                break;
            case R.id.flTemperatureBandGreen:
                currentTemperatureBand = new BandDetails.TemperatureBand().getGreen();
                calculateResistance(currentNoOfBands, currentFirstBand, currentSecondBand, currentThirdBand, currentMultiplierBand, currentToleranceBand, currentTemperatureBand);
                flTempCoeffBand.setBackgroundResource(R.color.green);
                break;
            case R.id.flTemperatureBandGrey:
                currentTemperatureBand = new BandDetails.TemperatureBand().getGrey();
                calculateResistance(currentNoOfBands, currentFirstBand, currentSecondBand, currentThirdBand, currentMultiplierBand, currentToleranceBand, currentTemperatureBand);
                flTempCoeffBand.setBackgroundResource(R.color.grey);
                break;
            case R.id.flTemperatureBandOrange:
                currentTemperatureBand = new BandDetails.TemperatureBand().getOrange();
                calculateResistance(currentNoOfBands, currentFirstBand, currentSecondBand, currentThirdBand, currentMultiplierBand, currentToleranceBand, currentTemperatureBand);
                flTempCoeffBand.setBackgroundResource(R.color.orange);
                break;
            case R.id.flTemperatureBandRed:
                currentTemperatureBand = new BandDetails.TemperatureBand().getRed();
                calculateResistance(currentNoOfBands, currentFirstBand, currentSecondBand, currentThirdBand, currentMultiplierBand, currentToleranceBand, currentTemperatureBand);
                flTempCoeffBand.setBackgroundResource(R.color.red);
                break;
            case R.id.flTemperatureBandViolet:
                currentTemperatureBand = new BandDetails.TemperatureBand().getViolet();
                calculateResistance(currentNoOfBands, currentFirstBand, currentSecondBand, currentThirdBand, currentMultiplierBand, currentToleranceBand, currentTemperatureBand);
                flTempCoeffBand.setBackgroundResource(R.color.violet);
                break;
            case R.id.flTemperatureBandYellow:
                currentTemperatureBand = new BandDetails.TemperatureBand().getYellow();
                calculateResistance(currentNoOfBands, currentFirstBand, currentSecondBand, currentThirdBand, currentMultiplierBand, currentToleranceBand, currentTemperatureBand);
                flTempCoeffBand.setBackgroundResource(R.color.yellow);
                break;
        }
    }
}
