/*
 * A form for sending a new bio. The user types text, picks one of three gender cards and taps
 * submit, which sends a Volley POST with form parameters to ApiUtils.getBaseUrl() + "exec".
 * onClick keeps the card highlight and genderCode in step, and addItemToSheet puts bioText and
 * genderCode into the request body. An interstitial ad is loaded in bindView; Back shows it if it
 * is ready and waits until it closes before finishing. The request queue is created on the first
 * submit and reused afterwards.
 */
package com.zenrafen.instabio.view;

import android.app.Activity;
import android.app.ProgressDialog;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import com.zenrafen.instabio.R;
import com.zenrafen.instabio.network.ApiUtils;
import com.zenrafen.instabio.utils.CommonUtils;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.RetryPolicy;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.google.android.ads.nativetemplates.TemplateView;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import java.util.HashMap;
import java.util.Map;

public class SubmitBioActivity extends Activity implements View.OnClickListener {

    FrameLayout buttonSubmit,cardBoySubmit,cardGirlSubmit,cardBothSubmit;
    /**
     * Set from the trimmed field in addItemToSheet just before the request is queued. getParams
     * reads this field when Volley builds the body, not the text that is in the field at that
     * moment.
     */
    String bioText = "";
    EditText etBioText, etLang, etTag, etCat, etBoy, etGirl;
    ImageView imgBoy,imgBoyBoth,imgGirl,imgGirlBoth;
    TextView tvBothLable,tvGirlLable,tvBoyLable;
    /**
     * Stays 3 until a card is tapped. Tapping boy sets 1, girl sets 0 and both sets 2. The value
     * is sent as the "boy" parameter, so tapping the girl card sends boy=0.
     */
    int genderCode = 3;
    /**
     * Loaded once in bindView and checked only in onBackPressed.
     */
    InterstitialAd interstitialAd;
    TemplateView      templateView;
    /**
     * Null until the first valid submit.
     */
    RequestQueue requestQueue;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_submit_bio);
        bindView();
    }

    private void bindView() {
        // The ad is requested while the screen opens, so it has the whole visit to load before
        // Back checks isLoaded.
        AdRequest adRequest = new AdRequest.Builder().build();
        interstitialAd = new InterstitialAd(SubmitBioActivity.this);
        interstitialAd.setAdUnitId(getString(R.string.interstialId));
        interstitialAd.loadAd(adRequest);
        final Toolbar toolbar =  findViewById(R.id.toolbar);
        toolbar.setNavigationIcon(getResources().getDrawable(R.drawable.ic_arrow_back_black_24dp));
        TextView tvSubmitBio = findViewById(R.id.titleToolbar);
        tvSubmitBio.setText("Submit Bio");
        // The toolbar arrow goes through onBackPressed, so it follows the same ad-then-finish path
        // as the system Back key.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        buttonSubmit = findViewById(R.id.layoutBtnSubmit);
        etBioText = findViewById(R.id.edtBioSubmit);
        cardBoySubmit = findViewById(R.id.cardBoySubmit);
        cardGirlSubmit = findViewById(R.id.cartGirlSubmit);
        cardBothSubmit = findViewById(R.id.cardBothSubmit);

        imgBoy = findViewById(R.id.imgBoy);
        imgGirl = findViewById(R.id.imgGirl);
        imgBoyBoth = findViewById(R.id.imgBoyBoth);
        imgGirlBoth = findViewById(R.id.imgGirl1);

        tvBothLable = findViewById(R.id.tvBothLable);
        tvGirlLable = findViewById(R.id.tvGirlLable);
        tvBoyLable = findViewById(R.id.tvBoyLable);

        // All four views share this activity as their listener; onClick tells them apart by view
        // id.
        cardBothSubmit.setOnClickListener(this);
        cardBoySubmit.setOnClickListener(this);
        cardGirlSubmit.setOnClickListener(this);
        buttonSubmit.setOnClickListener(this);


    }
    /**
     * Shows a loading dialog until the request ends either way. On success the server's reply is
     * shown as a toast and the field is cleared. On error the dialog is dismissed, a toast tells of
     * the failure and the text is kept so the user can resend it.
     */
    private void addItemToSheet() {
        // The dialog is shown before the request is built. Both the success listener and the error
        // listener dismiss it, so it stays up until one of them runs.
        final ProgressDialog loading = CommonUtils.showLoadingDialog(this);
        bioText = etBioText.getText().toString().trim();

        // The anonymous subclass overrides getParams, which makes Volley send the values below as
        // a form-encoded POST body.
        StringRequest stringRequest = new StringRequest(
                Request.Method.POST,
                ApiUtils.getBaseUrl() + "exec",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        //Dismissing the progress dialog
                        loading.dismiss();
                        //Showing toast message of the response
                        Toast.makeText(SubmitBioActivity.this, response, Toast.LENGTH_LONG).show();

                        //Clear edit text after save into google sheets
                        etBioText.setText("");


                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError volleyError) {
                        //Dismissing the progress dialog
                        loading.dismiss();
                        Toast.makeText(SubmitBioActivity.this, "Something Went Wrong", Toast.LENGTH_LONG).show();
                    }
                }) {
            @Override
            protected Map<String, String> getParams() {
                //Creating parameters
                Map<String, String> params = new HashMap<>();

                //Adding parameters
                params.put("action", "addItem");
                params.put("biotext", bioText);
                // "girl" is always "0". The gender choice travels only in "boy" as 0, 1, 2 or 3,
                // and "category" always marks the entry "unVerify".
                params.put("girl", "0");
                params.put("boy", genderCode+"");
                params.put("lang", "eng");
                params.put("tag", "");
                params.put("category", "unVerify");
                params.put("postby", "admin");

                //returning parameters
                return params;
            }
        };

        // With a 50000 ms timeout and 0 retries there is a single attempt. If the server gives no
        // reply within 50 seconds, the error listener dismisses the dialog and shows the failure
        // toast.
        int socketTimeout = 50000;
        RetryPolicy policy = new DefaultRetryPolicy(socketTimeout, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);
        stringRequest.setRetryPolicy(policy);

        //Creating the Request Queue once, on the first submit
        if (requestQueue == null) requestQueue = Volley.newRequestQueue(this);

        //Adding request to the queue
        requestQueue.add(stringRequest);
    }

    @Override
    public void onClick(View view) {
        // Each card branch highlights its own card, label and icon, greys the other two and
        // records its gender code. The "both" card tints two icons, imgBoyBoth and imgGirlBoth.
        switch (view.getId()){
            // The chosen card gets the rounded_corner_submit_bio background, and the other two get
            // the white variant. Icons are tinted with MULTIPLY, using colorPrimary for the chosen
            // one and colorGray for the rest.
            case R.id.cardBoySubmit:
                cardBoySubmit.setBackground(getResources().getDrawable(R.drawable.rounded_corner_submit_bio));
                cardGirlSubmit.setBackground(getResources().getDrawable(R.drawable.rounded_corner_submit_bio_white));
                cardBothSubmit.setBackground(getResources().getDrawable(R.drawable.rounded_corner_submit_bio_white));

                tvBothLable.setTextColor(getResources().getColor(R.color.textColor));
                tvGirlLable.setTextColor(getResources().getColor(R.color.textColor));
                tvBoyLable.setTextColor(getResources().getColor(R.color.colorPrimary));

                imgGirl.setColorFilter(ContextCompat.getColor(this,R.color.colorGray), PorterDuff.Mode.MULTIPLY);
                imgBoyBoth.setColorFilter(ContextCompat.getColor(this,R.color.colorGray), PorterDuff.Mode.MULTIPLY);
                imgBoy.setColorFilter(ContextCompat.getColor(this,R.color.colorPrimary), PorterDuff.Mode.MULTIPLY);
                imgGirlBoth.setColorFilter(ContextCompat.getColor(this,R.color.colorGray), PorterDuff.Mode.MULTIPLY);
                genderCode = 1;
                break;
            case R.id.cartGirlSubmit:
                cardGirlSubmit.setBackground(getResources().getDrawable(R.drawable.rounded_corner_submit_bio));
                cardBothSubmit.setBackground(getResources().getDrawable(R.drawable.rounded_corner_submit_bio_white));
                cardBoySubmit.setBackground(getResources().getDrawable(R.drawable.rounded_corner_submit_bio_white));
                tvBothLable.setTextColor(getResources().getColor(R.color.textColor));
                tvGirlLable.setTextColor(getResources().getColor(R.color.colorPrimary));
                tvBoyLable.setTextColor(getResources().getColor(R.color.textColor));

                imgGirl.setColorFilter(ContextCompat.getColor(this,R.color.colorPrimary), PorterDuff.Mode.MULTIPLY);
                imgBoyBoth.setColorFilter(ContextCompat.getColor(this,R.color.colorGray), PorterDuff.Mode.MULTIPLY);
                imgBoy.setColorFilter(ContextCompat.getColor(this,R.color.colorGray), PorterDuff.Mode.MULTIPLY);
                imgGirlBoth.setColorFilter(ContextCompat.getColor(this,R.color.colorGray), PorterDuff.Mode.MULTIPLY);
                genderCode = 0;
                break;
            case R.id.cardBothSubmit:
                cardBothSubmit.setBackground(getResources().getDrawable(R.drawable.rounded_corner_submit_bio));
                cardGirlSubmit.setBackground(getResources().getDrawable(R.drawable.rounded_corner_submit_bio_white));
                cardBoySubmit.setBackground(getResources().getDrawable(R.drawable.rounded_corner_submit_bio_white));


               tvBothLable.setTextColor(getResources().getColor(R.color.colorPrimary));
                tvGirlLable.setTextColor(getResources().getColor(R.color.textColor));
                tvBoyLable.setTextColor(getResources().getColor(R.color.textColor));

                imgGirl.setColorFilter(ContextCompat.getColor(this,R.color.colorGray), PorterDuff.Mode.MULTIPLY);
                imgBoyBoth.setColorFilter(ContextCompat.getColor(this,R.color.colorPrimary), PorterDuff.Mode.MULTIPLY);
                imgBoy.setColorFilter(ContextCompat.getColor(this,R.color.colorGray), PorterDuff.Mode.MULTIPLY);
                imgGirlBoth.setColorFilter(ContextCompat.getColor(this,R.color.colorPrimary), PorterDuff.Mode.MULTIPLY);
                genderCode = 2;

                 break;
            case R.id.layoutBtnSubmit:
                // An empty or blank field gets an inline error and focus, and nothing is sent.
                if(etBioText.getText().toString().trim().equals("")){
                    etBioText.setError("Please Enter Bio Here");
                    etBioText.requestFocus();
                }else{
                    // addItemToSheet trims the text again, so the sent bio never has leading or
                    // trailing spaces.
                    addItemToSheet();
                }


                break;
        }
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed is never called, so the screen closes only through finish. If the ad
        // is ready, finish waits for onAdClosed; otherwise it runs at once.
        if (interstitialAd.isLoaded()) {
            interstitialAd.show();
            // The listener is attached right after show. Closing the ad is the only thing that
            // then finishes the activity and applies the slide transition.
            interstitialAd.setAdListener(new AdListener() {
                @Override
                public void onAdClosed() {
                    finish();
                    overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
                }
            });
        } else {
            overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
            finish();
        }


    }

}
