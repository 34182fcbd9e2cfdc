/*
 * Shows a grid of 22 category cards, and each tap opens either the Categorias screen with a
 * numeric id and a title or SearchableActivity with a search term, putting an interstitial ad in
 * front when one is ready. onAttach captures the host Activity, onCreate starts the first ad load,
 * and onCreateView binds every card to a click listener. The one shared field mInterstitialAd
 * links these steps. A listener shows the ad only when that field is non-null and moves navigation
 * into the ad's dismiss callback, which calls requestNewInterstitial to clear the field and load
 * the next ad. When no ad is loaded, the listener navigates at once, so a pending or failed load
 * never blocks navigation.
 */
package br.com.landario.imagensemensagens.fragment;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;

import br.com.landario.imagensemensagens.Categorias;
import br.com.landario.imagensemensagens.R;
import br.com.landario.imagensemensagens.SearchableActivity;

import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

/**
 * The card fields are assigned and read only in onCreateView. mActivity and mInterstitialAd are
 * shared state, read and written by the lifecycle methods, by the click listeners and their ad
 * callbacks, and by requestNewInterstitial.
 */
public class CategoriasFragment extends Fragment {

    /**
     * Used only as the tag set on the inflated root view in onCreateView. The log calls in this
     * class pass their own literal tags instead of this value.
     */
    private static final String TAG = "RecyclerViewFragment";

    // Category cards shown in the layout.
    CardView cvCat1, cvCat2, cvCat3, cvCat4, cvCat5, cvCat6, cvCat7, cvCat8, cvCat9, cvCat10, cvCat11, cvCat12,
            cvCat13, cvCat14, cvCat15, cvCat16, cvCat17, cvCat18, cvCat19, cvCat20, cvCat21, cvCat22;
    /**
     * Set in onAttach and passed to every ad load and to show(). It stays null if the host context
     * is not an Activity. The navigation Intents and toasts use getActivity() instead.
     */
    Activity mActivity;

    // Interstitial Ad
    InterstitialAd mInterstitialAd;

    /**
     * Runs before onCreate in the fragment lifecycle, so mActivity is already assigned when
     * onCreate starts the first ad load.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // The check guards the cast. A context that is not an Activity leaves mActivity unchanged.
        if (context instanceof Activity){
            // This same object is later handed to the ad SDK for loading and for showing, so it
            // must be the Activity that hosts this fragment.
            mActivity =(Activity) context;
        }
    }

    /**
     * Starts the first interstitial load once per fragment creation, before any view exists, so an
     * ad may already be ready when the user first taps a card. The load is asynchronous: this
     * method returns at once, and mInterstitialAd stays null until onAdLoaded runs.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Load the Interstitial Ad with a maximum content rating
        Bundle extras = new Bundle();
        // Caps the ad content rating through AdMob network extras. requestNewInterstitial asks for
        // the same cap on every later load.
        extras.putString("max_ad_content_rating", "T");
        // Keying the extras bundle by the AdMobAdapter class routes the rating cap to the AdMob
        // adapter together with this request.
        AdRequest adRequest = new AdRequest.Builder()
                .addNetworkExtrasBundle(AdMobAdapter.class, extras)
                .build();

        // Loads with the ad unit id from the interstitial_ad_unit_id string resource. The outcome
        // arrives later in either onAdLoaded or onAdFailedToLoad, and the fragment keeps working
        // meanwhile.
        InterstitialAd.load(mActivity,
                getString(R.string.interstitial_ad_unit_id), adRequest,
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(InterstitialAd interstitialAd) {
                        // Storing the ad in the shared field is what switches every card listener
                        // from direct navigation to showing the ad first.
                        mInterstitialAd = interstitialAd;
                        // Successful loads log under the tag "InterstitialAd". Failures log the
                        // load error's message under the same tag.
                        Log.i("InterstitialAd", "onAdLoaded");

                        // This callback is attached only to the ad from this first load. A card
                        // tap replaces it right after show(), and ads loaded by
                        // requestNewInterstitial never receive it.
                        mInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                            @Override
                            public void onAdDismissedFullScreenContent() {
                                // These entries log under the literal tag "TAG", not the value of
                                // the TAG constant, so a logcat filter must use "TAG" to show
                                // them.
                                Log.d("TAG", "The ad was dismissed.");
                            }

                            @Override
                            public void onAdFailedToShowFullScreenContent(AdError adError) {
                                // Only logs. The field keeps its reference to the ad.
                                Log.d("TAG", "The ad failed to show.");
                            }

                            @Override
                            public void onAdShowedFullScreenContent() {
                                // A shown interstitial cannot be shown again, so clearing the
                                // field sends later taps down the direct navigation path.
                                mInterstitialAd = null;
                                Log.d("TAG", "The ad was shown.");
                            }
                        });
                    }

                    // There is no retry here. Later loads start only from requestNewInterstitial,
                    // which runs only after an ad is dismissed. Example: if this first load fails,
                    // mInterstitialAd stays null, every tap takes the direct branch, and no
                    // further ad is requested for this fragment instance.
                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        Log.i("InterstitialAd", loadAdError.getMessage());
                        mInterstitialAd = null;
                    }
                });
    }

    /**
     * Inflates the card layout and attaches 22 listeners that share one pattern: if an ad is
     * loaded, show it and navigate from its dismiss handler; otherwise navigate at once. The cards
     * differ only in target activity and extras.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // Inflate the layout containing the category cards.
        View view = inflater.inflate(R.layout.recycler_view_item, container, false);
        // Tags the root view with the TAG string, so a parent can locate this view with
        // findViewWithTag.
        view.setTag(TAG);
        // Get a reference to each category card.
        cvCat1 = view.findViewById(R.id.cv_cat1);
        // Each id from cv_cat1 to cv_cat22 must exist in recycler_view_item. findViewById returns
        // null for a missing id, and the matching setOnClickListener call below would then throw
        // NullPointerException.
        cvCat2 = view.findViewById(R.id.cv_cat2);
        cvCat3 = view.findViewById(R.id.cv_cat3);
        cvCat4 = view.findViewById(R.id.cv_cat4);
        cvCat5 = view.findViewById(R.id.cv_cat5);
        cvCat6 = view.findViewById(R.id.cv_cat6);
        cvCat7 = view.findViewById(R.id.cv_cat7);
        cvCat8 = view.findViewById(R.id.cv_cat8);
        cvCat9 = view.findViewById(R.id.cv_cat9);
        cvCat10 = view.findViewById(R.id.cv_cat10);
        cvCat11 = view.findViewById(R.id.cv_cat11);
        cvCat12 = view.findViewById(R.id.cv_cat12);
        cvCat13 = view.findViewById(R.id.cv_cat13);
        cvCat14 = view.findViewById(R.id.cv_cat14);
        cvCat15 = view.findViewById(R.id.cv_cat15);
        cvCat16 = view.findViewById(R.id.cv_cat16);
        cvCat17 = view.findViewById(R.id.cv_cat17);
        cvCat18 = view.findViewById(R.id.cv_cat18);
        cvCat19 = view.findViewById(R.id.cv_cat19);
        cvCat20 = view.findViewById(R.id.cv_cat20);
        cvCat21 = view.findViewById(R.id.cv_cat21);
        cvCat22 = view.findViewById(R.id.cv_cat22);

        // cvCat1 opens Categorias with id "6" and title "Bom Dia". With an ad loaded the path is:
        // tap, show the ad, the user closes it, the dismiss handler clears and reloads the ad,
        // then Categorias starts. With no ad, the else branch starts Categorias during the tap
        // itself.
        cvCat1.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                // This null check is the only switch between the two paths, and it is read at tap
                // time. A load that finishes between two taps therefore changes which path the
                // second tap takes.
                if (mInterstitialAd != null) {
                    // Shows the ad over mActivity. In this branch nothing navigates until the
                    // dismiss handler installed below runs.
                    displayLoadedAd();
                    // This replaces the callback installed in onAdLoaded, so for this ad only the
                    // dismiss handler below runs. The logging in onAdShowedFullScreenContent no
                    // longer applies, and requestNewInterstitial clears mInterstitialAd instead.
                    // The category screen opens only after the user closes the ad.
                    mInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                        @Override
                        public void onAdDismissedFullScreenContent() {
                            super.onAdDismissedFullScreenContent();
                            // requestNewInterstitial nulls the field at once, so a quick second
                            // tap cannot reach the spent ad. Because the reload starts before
                            // navigation, the next ad can load while the user is on the category
                            // screen.
                            requestNewInterstitial();

                            // getActivity() supplies the Intent context here, while the ad calls
                            // use mActivity.
                            Intent mIntent = new Intent(getActivity(), Categorias.class);
                            // Both extras are stored as Strings, the numeric id included, so a
                            // receiver must read nCategoria with getStringExtra rather than
                            // getIntExtra.
                            mIntent.putExtra("nCategoria", "6");
                            mIntent.putExtra("tituloCategoria", "Bom Dia");
                            // startActivity throws ActivityNotFoundException when the target
                            // activity cannot be resolved, such as one not declared in the
                            // manifest. The catch shows a short toast instead of letting the app
                            // crash.
                            try {
                                startActivity(mIntent);
                            } catch (ActivityNotFoundException e) {
                                // The toast uses getActivity() as its context and the
                                // error_new_refresh string. The user stays on this screen, and no
                                // retry is made.
                                Toast.makeText(getActivity(), getString(R.string.error_new_refresh), Toast.LENGTH_SHORT).show();
                            }
                        }
                    });

                } else {
                    // Builds the same Intent as the dismiss handler above. A change to this card's
                    // target or extras has to be made in both branches.
                    Intent mIntent = new Intent(getActivity(), Categorias.class);
                    mIntent.putExtra("nCategoria", "6");
                    mIntent.putExtra("tituloCategoria", "Bom Dia");
                    try {
                        startActivity(mIntent);
                    } catch (ActivityNotFoundException e) {
                        Toast.makeText(getActivity(), getString(R.string.error_new_refresh), Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });

        // cvCat2 opens Categorias with id "23" and title "Boa Tarde". Example: a first tap with an
        // ad ready shows the ad and opens Boa Tarde after dismissal. A second tap before the next
        // ad loads finds mInterstitialAd null and opens Boa Tarde at once.
        cvCat2.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                // The ad is shared by all cards. Whichever card is tapped first gets it, and the
                // others navigate directly until a new ad loads.
                if (mInterstitialAd != null) {
                    displayLoadedAd();
                    // Installs this card's own dismiss handler in place of whatever callback the
                    // ad carried, so closing the ad opens this card's destination and no other.
                    mInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                        @Override
                        public void onAdDismissedFullScreenContent() {
                            super.onAdDismissedFullScreenContent();
                            // Whichever card's ad is dismissed starts the reload, and the
                            // resulting ad then serves the next tap on any card.
                            requestNewInterstitial();

                            Intent mIntent = new Intent(getActivity(), Categorias.class);
                            mIntent.putExtra("nCategoria", "23");
                            mIntent.putExtra("tituloCategoria", "Boa Tarde");
                            try {
                                startActivity(mIntent);
                            } catch (ActivityNotFoundException e) {
                                Toast.makeText(getActivity(), getString(R.string.error_new_refresh), Toast.LENGTH_SHORT).show();
                            }
                        }
                    });

                } else {
                    Intent mIntent = new Intent(getActivity(), Categorias.class);
                    mIntent.putExtra("nCategoria", "23");
                    mIntent.putExtra("tituloCategoria", "Boa Tarde");
                    try {
                        startActivity(mIntent);
                    } catch (ActivityNotFoundException e) {
                        Toast.makeText(getActivity(), getString(R.string.error_new_refresh), Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });

        // cvCat3 opens Categorias with id "7" and title "Boa Noite". Both of its branches match
        // cvCat1's apart from these values.
        cvCat3.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                if (mInterstitialAd != null) {
                    displayLoadedAd();
                    mInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                        @Override
                        public void onAdDismissedFullScreenContent() {
                            super.onAdDismissedFullScreenContent();
                            requestNewInterstitial();

                            Intent mIntent = new Intent(getActivity(), Categorias.class);
                            mIntent.putExtra("nCategoria", "7");
                            mIntent.putExtra("tituloCategoria", "Boa Noite");
                            try {
                                startActivity(mIntent);
                            } catch (ActivityNotFoundException e) {
                                Toast.makeText(getActivity(), getString(R.string.error_new_refresh), Toast.LENGTH_SHORT).show();
                            }
                        }
                    });

                } else {
                    Intent mIntent = new Intent(getActivity(), Categorias.class);
                    mIntent.putExtra("nCategoria", "7");
                    mIntent.putExtra("tituloCategoria", "Boa Noite");
                    try {
                        startActivity(mIntent);
                    } catch (ActivityNotFoundException e) {
                        Toast.makeText(getActivity(), getString(R.string.error_new_refresh), Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });

        // cvCat4 to cvCat10 each send one weekday name, from Segunda-feira to Domingo in week
        // order. This card sends the first.
        cvCat4.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                if (mInterstitialAd != null) {
                    displayLoadedAd();
                    mInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                        @Override
                        public void onAdDismissedFullScreenContent() {
                            super.onAdDismissedFullScreenContent();
                            // The field is nulled here before startActivity. By the time this
                            // fragment is visible again, it holds either a freshly loaded ad or
                            // null.
                            requestNewInterstitial();

                            // For SearchableActivity, the same key nCategoria carries a text term,
                            // here "Segunda-feira", and no tituloCategoria is sent. Cards cvCat4
                            // through cvCat12 use this form.
                            Intent mIntent = new Intent(getActivity(), SearchableActivity.class);
                            mIntent.putExtra("nCategoria", "Segunda-feira");
                            try {
                                startActivity(mIntent);
                            } catch (ActivityNotFoundException e) {
                                Toast.makeText(getActivity(), getString(R.string.error_new_refresh), Toast.LENGTH_SHORT).show();
                            }
                        }
                    });

                } else {
                    // Direct path for cvCat4. It builds the same SearchableActivity Intent as the
                    // dismiss handler, with no tituloCategoria extra.
                    Intent mIntent = new Intent(getActivity(), SearchableActivity.class);
                    mIntent.putExtra("nCategoria", "Segunda-feira");
                    try {
                        startActivity(mIntent);
                    } catch (ActivityNotFoundException e) {
                        Toast.makeText(getActivity(), getString(R.string.error_new_refresh), Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });

        // cvCat5 sends "Terça-feira". The literal contains a non-ASCII letter, which Java strings
        // and Intent extras carry as Unicode, so the source file's encoding must keep that
        // character intact.
        cvCat5.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                if (mInterstitialAd != null) {
                    displayLoadedAd();
                    mInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                        @Override
                        public void onAdDismissedFullScreenContent() {
                            super.onAdDismissedFullScreenContent();
                            requestNewInterstitial();

                            Intent mIntent = new Intent(getActivity(), SearchableActivity.class);
                            mIntent.putExtra("nCategoria", "Terça-feira");
                            try {
                                startActivity(mIntent);
                            } catch (ActivityNotFoundException e) {
                                Toast.makeText(getActivity(), getString(R.string.error_new_refresh), Toast.LENGTH_SHORT).show();
                            }
                        }
                    });

                } else {
                    Intent mIntent = new Intent(getActivity(), SearchableActivity.class);
                    mIntent.putExtra("nCategoria", "Terça-feira");
                    try {
                        startActivity(mIntent);
                    } catch (ActivityNotFoundException e) {
                        Toast.makeText(getActivity(), getString(R.string.error_new_refresh), Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });

        // cvCat6 sends "Quarta-feira" to SearchableActivity through the same two branches as the
        // other search cards.
        cvCat6.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                if (mInterstitialAd != null) {
                    displayLoadedAd();
                    mInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                        @Override
                        public void onAdDismissedFullScreenContent() {
                            super.onAdDismissedFullScreenContent();
                            requestNewInterstitial();

                            Intent mIntent = new Intent(getActivity(), SearchableActivity.class);
                            mIntent.putExtra("nCategoria", "Quarta-feira");
                            try {
                                startActivity(mIntent);
                            } catch (ActivityNotFoundException e) {
                                Toast.makeText(getActivity(), getString(R.string.error_new_refresh), Toast.LENGTH_SHORT).show();
                            }
                        }
                    });

                } else {
                    Intent mIntent = new Intent(getActivity(), SearchableActivity.class);
                    mIntent.putExtra("nCategoria", "Quarta-feira");
                    try {
                        startActivity(mIntent);
                    } catch (ActivityNotFoundException e) {
                        Toast.makeText(getActivity(), getString(R.string.error_new_refresh), Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });

        // cvCat7 sends "Quinta-feira". When an ad is shown, the search screen opens only after the
        // ad is dismissed; otherwise it opens on the tap.
        cvCat7.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                if (mInterstitialAd != null) {
                    displayLoadedAd();
                    mInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                        @Override
                        public void onAdDismissedFullScreenContent() {
                            super.onAdDismissedFullScreenContent();
                            requestNewInterstitial();

                            Intent mIntent = new Intent(getActivity(), SearchableActivity.class);
                            mIntent.putExtra("nCategoria", "Quinta-feira");
                            try {
                                startActivity(mIntent);
                            } catch (ActivityNotFoundException e) {
                                Toast.makeText(getActivity(), getString(R.string.error_new_refresh), Toast.LENGTH_SHORT).show();
                            }
                        }
                    });

                } else {
                    Intent mIntent = new Intent(getActivity(), SearchableActivity.class);
                    mIntent.putExtra("nCategoria", "Quinta-feira");
                    try {
                        startActivity(mIntent);
                    } catch (ActivityNotFoundException e) {
                        Toast.makeText(getActivity(), getString(R.string.error_new_refresh), Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });

        // cvCat8 sends "Sexta-feira", the last of the hyphenated weekday terms.
        cvCat8.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                if (mInterstitialAd != null) {
                    displayLoadedAd();
                    mInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                        @Override
                        public void onAdDismissedFullScreenContent() {
                            super.onAdDismissedFullScreenContent();
                            requestNewInterstitial();

                            Intent mIntent = new Intent(getActivity(), SearchableActivity.class);
                            mIntent.putExtra("nCategoria", "Sexta-feira");
                            try {
                                startActivity(mIntent);
                            } catch (ActivityNotFoundException e) {
                                Toast.makeText(getActivity(), getString(R.string.error_new_refresh), Toast.LENGTH_SHORT).show();
                            }
                        }
                    });

                } else {
                    Intent mIntent = new Intent(getActivity(), SearchableActivity.class);
                    mIntent.putExtra("nCategoria", "Sexta-feira");
                    try {
                        startActivity(mIntent);
                    } catch (ActivityNotFoundException e) {
                        Toast.makeText(getActivity(), getString(R.string.error_new_refresh), Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });

        // cvCat9 sends "Sábado". Its accented letter depends on the source encoding, just as in
        // cvCat5.
        cvCat9.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                if (mInterstitialAd != null) {
                    displayLoadedAd();
                    mInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                        @Override
                        public void onAdDismissedFullScreenContent() {
                            super.onAdDismissedFullScreenContent();
                            requestNewInterstitial();

                            Intent mIntent = new Intent(getActivity(), SearchableActivity.class);
                            mIntent.putExtra("nCategoria", "Sábado");
                            try {
                                startActivity(mIntent);
                            } catch (ActivityNotFoundException e) {
                                Toast.makeText(getActivity(), getString(R.string.error_new_refresh), Toast.LENGTH_SHORT).show();
                            }
                        }
                    });

                } else {
                    Intent mIntent = new Intent(getActivity(), SearchableActivity.class);
                    mIntent.putExtra("nCategoria", "Sábado");
                    try {
                        startActivity(mIntent);
                    } catch (ActivityNotFoundException e) {
                        Toast.makeText(getActivity(), getString(R.string.error_new_refresh), Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });

        // cvCat10 sends "Domingo", which ends the run of weekday names.
        cvCat10.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                if (mInterstitialAd != null) {
                    displayLoadedAd();
                    mInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                        @Override
                        public void onAdDismissedFullScreenContent() {
                            super.onAdDismissedFullScreenContent();
                            requestNewInterstitial();

                            Intent mIntent = new Intent(getActivity(), SearchableActivity.class);
                            mIntent.putExtra("nCategoria", "Domingo");
                            try {
                                startActivity(mIntent);
                            } catch (ActivityNotFoundException e) {
                                Toast.makeText(getActivity(), getString(R.string.error_new_refresh), Toast.LENGTH_SHORT).show();
                            }
                        }
                    });

                } else {
                    Intent mIntent = new Intent(getActivity(), SearchableActivity.class);
                    mIntent.putExtra("nCategoria", "Domingo");
                    try {
                        startActivity(mIntent);
                    } catch (ActivityNotFoundException e) {
                        Toast.makeText(getActivity(), getString(R.string.error_new_refresh), Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });

        // cvCat11 sends the multi-word term "Fim de semana". The spaces are part of the String
        // extra as written.
        cvCat11.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                if (mInterstitialAd != null) {
                    displayLoadedAd();
                    mInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                        @Override
                        public void onAdDismissedFullScreenContent() {
                            super.onAdDismissedFullScreenContent();
                            requestNewInterstitial();

                            Intent mIntent = new Intent(getActivity(), SearchableActivity.class);
                            mIntent.putExtra("nCategoria", "Fim de semana");
                            try {
                                startActivity(mIntent);
                            } catch (ActivityNotFoundException e) {
                                Toast.makeText(getActivity(), getString(R.string.error_new_refresh), Toast.LENGTH_SHORT).show();
                            }
                        }
                    });

                } else {
                    Intent mIntent = new Intent(getActivity(), SearchableActivity.class);
                    mIntent.putExtra("nCategoria", "Fim de semana");
                    try {
                        startActivity(mIntent);
                    } catch (ActivityNotFoundException e) {
                        Toast.makeText(getActivity(), getString(R.string.error_new_refresh), Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });

        // cvCat12 sends "Boa semana" and is the last card that targets SearchableActivity.
        cvCat12.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                if (mInterstitialAd != null) {
                    displayLoadedAd();
                    mInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                        @Override
                        public void onAdDismissedFullScreenContent() {
                            super.onAdDismissedFullScreenContent();
                            requestNewInterstitial();

                            Intent mIntent = new Intent(getActivity(), SearchableActivity.class);
                            mIntent.putExtra("nCategoria", "Boa semana");
                            try {
                                startActivity(mIntent);
                            } catch (ActivityNotFoundException e) {
                                Toast.makeText(getActivity(), getString(R.string.error_new_refresh), Toast.LENGTH_SHORT).show();
                            }
                        }
                    });

                } else {
                    Intent mIntent = new Intent(getActivity(), SearchableActivity.class);
                    mIntent.putExtra("nCategoria", "Boa semana");
                    try {
                        startActivity(mIntent);
                    } catch (ActivityNotFoundException e) {
                        Toast.makeText(getActivity(), getString(R.string.error_new_refresh), Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });

        // cvCat13 opens Categorias with id "1" and title "Amor". As with every Categorias card, it
        // sends both the id and the title, unlike the search cards, which send one term.
        cvCat13.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                if (mInterstitialAd != null) {
                    displayLoadedAd();
                    mInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                        @Override
                        public void onAdDismissedFullScreenContent() {
                            super.onAdDismissedFullScreenContent();
                            requestNewInterstitial();

                            // From cvCat13 on, cards target Categorias again with a numeric id string
                            // and a title.
                            Intent mIntent = new Intent(getActivity(), Categorias.class);
                            mIntent.putExtra("nCategoria", "1");
                            mIntent.putExtra("tituloCategoria", "Amor");
                            try {
                                startActivity(mIntent);
                            } catch (ActivityNotFoundException e) {
                                Toast.makeText(getActivity(), getString(R.string.error_new_refresh), Toast.LENGTH_SHORT).show();
                            }
                        }
                    });

                } else {
                    Intent mIntent = new Intent(getActivity(), Categorias.class);
                    mIntent.putExtra("nCategoria", "1");
                    mIntent.putExtra("tituloCategoria", "Amor");
                    try {
                        startActivity(mIntent);
                    } catch (ActivityNotFoundException e) {
                        Toast.makeText(getActivity(), getString(R.string.error_new_refresh), Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });

        // cvCat14 opens Categorias with id "16" and title "Engraçadas". Ids do not follow card
        // order, so each card's id has to be read from its own putExtra call.
        cvCat14.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                if (mInterstitialAd != null) {
                    displayLoadedAd();
                    mInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                        @Override
                        public void onAdDismissedFullScreenContent() {
                            super.onAdDismissedFullScreenContent();
                            requestNewInterstitial();

                            Intent mIntent = new Intent(getActivity(), Categorias.class);
                            mIntent.putExtra("nCategoria", "16");
                            mIntent.putExtra("tituloCategoria", "Engraçadas");
                            try {
                                startActivity(mIntent);
                            } catch (ActivityNotFoundException e) {
                                Toast.makeText(getActivity(), getString(R.string.error_new_refresh), Toast.LENGTH_SHORT).show();
                            }
                        }
                    });

                } else {
                    Intent mIntent = new Intent(getActivity(), Categorias.class);
                    mIntent.putExtra("nCategoria", "16");
                    mIntent.putExtra("tituloCategoria", "Engraçadas");
                    try {
                        startActivity(mIntent);
                    } catch (ActivityNotFoundException e) {
                        Toast.makeText(getActivity(), getString(R.string.error_new_refresh), Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });

        // cvCat15 opens Categorias with id "14" and title "Feliz Aniversário". The title is passed
        // exactly as written, accent included.
        cvCat15.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                if (mInterstitialAd != null) {
                    displayLoadedAd();
                    mInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                        @Override
                        public void onAdDismissedFullScreenContent() {
                            super.onAdDismissedFullScreenContent();
                            requestNewInterstitial();

                            Intent mIntent = new Intent(getActivity(), Categorias.class);
                            mIntent.putExtra("nCategoria", "14");
                            mIntent.putExtra("tituloCategoria", "Feliz Aniversário");
                            try {
                                startActivity(mIntent);
                            } catch (ActivityNotFoundException e) {
                                Toast.makeText(getActivity(), getString(R.string.error_new_refresh), Toast.LENGTH_SHORT).show();
                            }
                        }
                    });

                } else {
                    Intent mIntent = new Intent(getActivity(), Categorias.class);
                    mIntent.putExtra("nCategoria", "14");
                    mIntent.putExtra("tituloCategoria", "Feliz Aniversário");
                    try {
                        startActivity(mIntent);
                    } catch (ActivityNotFoundException e) {
                        Toast.makeText(getActivity(), getString(R.string.error_new_refresh), Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });

        // cvCat16 opens Categorias with id "22" and title "Grupo WhatsApp".
        cvCat16.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                if (mInterstitialAd != null) {
                    displayLoadedAd();
                    mInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                        @Override
                        public void onAdDismissedFullScreenContent() {
                            super.onAdDismissedFullScreenContent();
                            requestNewInterstitial();

                            Intent mIntent = new Intent(getActivity(), Categorias.class);
                            mIntent.putExtra("nCategoria", "22");
                            mIntent.putExtra("tituloCategoria", "Grupo WhatsApp");
                            try {
                                startActivity(mIntent);
                            } catch (ActivityNotFoundException e) {
                                Toast.makeText(getActivity(), getString(R.string.error_new_refresh), Toast.LENGTH_SHORT).show();
                            }
                        }
                    });

                } else {
                    Intent mIntent = new Intent(getActivity(), Categorias.class);
                    mIntent.putExtra("nCategoria", "22");
                    mIntent.putExtra("tituloCategoria", "Grupo WhatsApp");
                    try {
                        startActivity(mIntent);
                    } catch (ActivityNotFoundException e) {
                        Toast.makeText(getActivity(), getString(R.string.error_new_refresh), Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });

        // cvCat17 opens Categorias with id "21" and title "Madrugada".
        cvCat17.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                if (mInterstitialAd != null) {
                    displayLoadedAd();
                    mInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                        @Override
                        public void onAdDismissedFullScreenContent() {
                            super.onAdDismissedFullScreenContent();
                            requestNewInterstitial();

                            Intent mIntent = new Intent(getActivity(), Categorias.class);
                            mIntent.putExtra("nCategoria", "21");
                            mIntent.putExtra("tituloCategoria", "Madrugada");
                            try {
                                startActivity(mIntent);
                            } catch (ActivityNotFoundException e) {
                                Toast.makeText(getActivity(), getString(R.string.error_new_refresh), Toast.LENGTH_SHORT).show();
                            }
                        }
                    });

                } else {
                    Intent mIntent = new Intent(getActivity(), Categorias.class);
                    mIntent.putExtra("nCategoria", "21");
                    mIntent.putExtra("tituloCategoria", "Madrugada");
                    try {
                        startActivity(mIntent);
                    } catch (ActivityNotFoundException e) {
                        Toast.makeText(getActivity(), getString(R.string.error_new_refresh), Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });

        // cvCat18 opens Categorias with id "17" and title "Reflexão".
        cvCat18.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                if (mInterstitialAd != null) {
                    displayLoadedAd();
                    mInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                        @Override
                        public void onAdDismissedFullScreenContent() {
                            super.onAdDismissedFullScreenContent();
                            requestNewInterstitial();

                            Intent mIntent = new Intent(getActivity(), Categorias.class);
                            mIntent.putExtra("nCategoria", "17");
                            mIntent.putExtra("tituloCategoria", "Reflexão");
                            try {
                                startActivity(mIntent);
                            } catch (ActivityNotFoundException e) {
                                Toast.makeText(getActivity(), getString(R.string.error_new_refresh), Toast.LENGTH_SHORT).show();
                            }
                        }
                    });

                } else {
                    Intent mIntent = new Intent(getActivity(), Categorias.class);
                    mIntent.putExtra("nCategoria", "17");
                    mIntent.putExtra("tituloCategoria", "Reflexão");
                    try {
                        startActivity(mIntent);
                    } catch (ActivityNotFoundException e) {
                        Toast.makeText(getActivity(), getString(R.string.error_new_refresh), Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });

        // cvCat19 opens Categorias with id "8" and title "Obrigado".
        cvCat19.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                if (mInterstitialAd != null) {
                    displayLoadedAd();
                    mInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                        @Override
                        public void onAdDismissedFullScreenContent() {
                            super.onAdDismissedFullScreenContent();
                            requestNewInterstitial();

                            Intent mIntent = new Intent(getActivity(), Categorias.class);
                            mIntent.putExtra("nCategoria", "8");
                            mIntent.putExtra("tituloCategoria", "Obrigado");
                            try {
                                startActivity(mIntent);
                            } catch (ActivityNotFoundException e) {
                                Toast.makeText(getActivity(), getString(R.string.error_new_refresh), Toast.LENGTH_SHORT).show();
                            }
                        }
                    });

                } else {
                    Intent mIntent = new Intent(getActivity(), Categorias.class);
                    mIntent.putExtra("nCategoria", "8");
                    mIntent.putExtra("tituloCategoria", "Obrigado");
                    try {
                        startActivity(mIntent);
                    } catch (ActivityNotFoundException e) {
                        Toast.makeText(getActivity(), getString(R.string.error_new_refresh), Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });

        // cvCat20 opens Categorias with id "27" and title "Orações".
        cvCat20.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                if (mInterstitialAd != null) {
                    displayLoadedAd();
                    mInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                        @Override
                        public void onAdDismissedFullScreenContent() {
                            super.onAdDismissedFullScreenContent();
                            requestNewInterstitial();

                            Intent mIntent = new Intent(getActivity(), Categorias.class);
                            mIntent.putExtra("nCategoria", "27");
                            mIntent.putExtra("tituloCategoria", "Orações");
                            try {
                                startActivity(mIntent);
                            } catch (ActivityNotFoundException e) {
                                Toast.makeText(getActivity(), getString(R.string.error_new_refresh), Toast.LENGTH_SHORT).show();
                            }
                        }
                    });

                } else {
                    Intent mIntent = new Intent(getActivity(), Categorias.class);
                    mIntent.putExtra("nCategoria", "27");
                    mIntent.putExtra("tituloCategoria", "Orações");
                    try {
                        startActivity(mIntent);
                    } catch (ActivityNotFoundException e) {
                        Toast.makeText(getActivity(), getString(R.string.error_new_refresh), Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });

        // cvCat21 opens Categorias with id "15" and title "Diversas".
        cvCat21.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                if (mInterstitialAd != null) {
                    displayLoadedAd();
                    mInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                        @Override
                        public void onAdDismissedFullScreenContent() {
                            super.onAdDismissedFullScreenContent();
                            requestNewInterstitial();

                            Intent mIntent = new Intent(getActivity(), Categorias.class);
                            mIntent.putExtra("nCategoria", "15");
                            mIntent.putExtra("tituloCategoria", "Diversas");
                            try {
                                startActivity(mIntent);
                            } catch (ActivityNotFoundException e) {
                                Toast.makeText(getActivity(), getString(R.string.error_new_refresh), Toast.LENGTH_SHORT).show();
                            }
                        }
                    });

                } else {
                    Intent mIntent = new Intent(getActivity(), Categorias.class);
                    mIntent.putExtra("nCategoria", "15");
                    mIntent.putExtra("tituloCategoria", "Diversas");
                    try {
                        startActivity(mIntent);
                    } catch (ActivityNotFoundException e) {
                        Toast.makeText(getActivity(), getString(R.string.error_new_refresh), Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });

        // cvCat22, the last card, opens Categorias with id "12" and title "Religioso". The 13
        // Categorias cards all use distinct ids: 6, 23, 7, 1, 16, 14, 22, 21, 17, 8, 27, 15 and
        // 12.
        cvCat22.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                if (mInterstitialAd != null) {
                    displayLoadedAd();
                    mInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                        @Override
                        public void onAdDismissedFullScreenContent() {
                            super.onAdDismissedFullScreenContent();
                            requestNewInterstitial();

                            Intent mIntent = new Intent(getActivity(), Categorias.class);
                            mIntent.putExtra("nCategoria", "12");
                            mIntent.putExtra("tituloCategoria", "Religioso");
                            try {
                                startActivity(mIntent);
                            } catch (ActivityNotFoundException e) {
                                Toast.makeText(getActivity(), getString(R.string.error_new_refresh), Toast.LENGTH_SHORT).show();
                            }
                        }
                    });

                } else {
                    Intent mIntent = new Intent(getActivity(), Categorias.class);
                    mIntent.putExtra("nCategoria", "12");
                    mIntent.putExtra("tituloCategoria", "Religioso");
                    try {
                        startActivity(mIntent);
                    } catch (ActivityNotFoundException e) {
                        Toast.makeText(getActivity(), getString(R.string.error_new_refresh), Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });

        // Returns the inflated root. All 22 listeners are attached to views inside it.
        return view;
    }

    /**
     * Shows the current ad over mActivity. It does not check for null itself. Every call in this
     * class comes right after a mInterstitialAd != null check.
     */
    public void displayLoadedAd(){
        mInterstitialAd.show(mActivity);
    }

    /**
     * Only forwards to the superclass, and no field of this fragment is written to the bundle.
     * After recreation, onCreate starts a fresh ad load and onCreateView binds the cards again.
     */
    public void onSaveInstanceState(Bundle savedInstanceState) {
        super.onSaveInstanceState(savedInstanceState);
    }

    /**
     * Drops the spent interstitial, then loads the next one and stores it in mInterstitialAd. It is
     * called from every card's dismiss handler before navigating.
     */
    private void requestNewInterstitial() {
        // An interstitial can be shown only once, so cards open at once until the next one loads.
        mInterstitialAd = null;

        // Create an ad request with the same maximum content rating as the first load.
        Bundle extras = new Bundle();
        extras.putString("max_ad_content_rating", "T");
        AdRequest adRequest = new AdRequest.Builder()
                .addNetworkExtrasBundle(AdMobAdapter.class, extras)
                .build();

        // Only success is handled here. If loading fails, nothing is assigned and mInterstitialAd
        // stays null.
        InterstitialAd.load(mActivity,
                getString(R.string.interstitial_ad_unit_id), adRequest,
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(InterstitialAd interstitialAd) {
                        // Unlike the loader in onCreate, this one attaches no
                        // FullScreenContentCallback. The card listener that later shows this ad
                        // installs its own dismiss handler.
                        mInterstitialAd = interstitialAd;
                    }
                });
    }
}
