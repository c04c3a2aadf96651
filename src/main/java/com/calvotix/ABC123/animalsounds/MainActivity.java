/*
 * Shows one of three learning sequences, picked by the number string in the launching intent's
 * "senddata" extra: letters with a word and a picture, number words from zero to one hundred, or
 * animal pictures with recorded sounds. onCreate fills the arrays for that mode, shows the first
 * entry and wires three buttons that share the counter field. Forward and back move counter and
 * redraw the entry, and speak either reads the shown text with TextToSpeech or plays and pauses a
 * MediaPlayer for the current animal. A banner ad loads in onCreate, is paused and resumed with
 * the activity, and onDestroy frees the player and the speech engine.
 */
package com.calvotix.ABC123.animalsounds;

import android.media.MediaPlayer;
import android.os.Bundle;
import android.speech.tts.TextToSpeech;
import android.support.v7.app.AppCompatActivity;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;

public class MainActivity extends AppCompatActivity implements TextToSpeech.OnInitListener{
    /**
     * Index of the entry on screen, read and changed by all three button listeners; it starts at 0
     * and the forward and back handlers pull it back into 0 to lastIndex after each tap.
     */
    int counter=0;
    /**
     * Set to 1 when speak starts or resumes the animal sound and back to 0 on pause, on completion
     * or when navigation releases the player.
     */
    int playing=0;
    int pausePosition;
    /**
     * Set per mode in onCreate; for an unknown mode both stay 0, so a forward tap turns counter 1
     * back into 0 and no array is read.
     */
    int itemCount;
    int lastIndex;
    LinearLayout linearLayout;
    /**
     * txtArray is used by modes 1 and 2; AlphArray is filled and read only in mode 1.
     */
    String[] AlphArray,txtArray;
    int[] letterPics;
    int[] animalSounds;
    int[] animalPics;
    /**
     * Null until speak first runs in mode 3, and null again after navigation or onDestroy releases
     * it.
     */
    MediaPlayer mp;
    private TextToSpeech repeatTTS;
    private AdView mAdView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        Button btnSpeak=findViewById(R.id.btnSpeak);
        Button btnForw=findViewById(R.id.btnforw);
        Button btnPrev=findViewById(R.id.btnPrev);
        final TextView txtView=findViewById(R.id.txtViewSpeaking);
        final TextView txtLetter=findViewById(R.id.txtLetter);
        final TextView txtItem=findViewById(R.id.txtItem);
        TextView txtTitle=findViewById(R.id.text);

        linearLayout=findViewById(R.id.linear);
        Bundle extras = getIntent().getExtras();
        // The extra must hold a decimal string: "3" gives mode 3, while a missing extra or
        // non-numeric text makes getExtras, getString or parseInt throw here. mode is final so the
        // anonymous listeners below can capture it.
        final int mode=Integer.parseInt(extras.getString("senddata"));
        if (mode ==1)
        {
            // In mode 1 the spoken line joins letter and word around this title, so counter 2
            // gives "C For Cat".
            txtTitle.setText("For");
                // itemCount is the exclusive upper bound for counter, and
                // lastIndex is the last valid index. For example, 26 letters give indexes 0 to
                // 25.
                itemCount=26;
                lastIndex=25;
                // letterPics, txtArray and AlphArray are parallel: index i holds the picture, the
                // word and the letter for one entry, so an entry must be added at the same position
                // in all three.
                letterPics=new int[]{R.drawable.apple,R.drawable.ball,R.drawable.cat,R.drawable.duck,R.drawable.elephant,
                        R.drawable.frog,R.drawable.goat,R.drawable.hate,R.drawable.ink,R.drawable.jeep,R.drawable.kite,R.drawable.leaf,
                        R.drawable.monkey,R.drawable.nest,R.drawable.orange,R.drawable.parrot,R.drawable.queen,R.drawable.rainbow,
                        R.drawable.sun,R.drawable.tap,R.drawable.umberlla,R.drawable.van,R.drawable.watermelon,R.drawable.xray,
                        R.drawable.yellowcolor,R.drawable.zebra};

                // The first picture is shown before any tap, matching counter 0.
                linearLayout.setBackgroundResource(letterPics[0]);
                txtArray=new String[]{"Apple","Ball","Cat","Duck","Elephant","Frog","Goat","Hate","Ink","Jeep","Kite",
                        "Leaf","Monkey","Nest","Orange","Parrot","Queen","Rainbow","Sun","Tap","Umberlla","Van","Watermelon",
                        "Xray","Yellow","Zebra"};

                AlphArray=new String[]{"A","B","C","D","E","F","G","H","I","J","K","L","M","N","O","P","Q","R","S","T","U","V","W","X","Y","Z"};
                // counter is still 0 here, so these three views show the first entry.
                txtLetter.setText(AlphArray[counter]);
                txtItem.setText(txtArray[counter]);
                txtView.setText(AlphArray[counter]+" For "+txtArray[counter]);
        }
        else  if (mode==2)
        {
            txtTitle.setText("");
            // Mode 2 centres both views because they hold the digits and the word rather than a
            // letter over a picture.
            txtLetter.setGravity(Gravity.CENTER);
            txtItem.setGravity(Gravity.CENTER);
            // With 101 words from "Zero" to "One Hundred", each index equals the number it names,
            // so counter 42 shows "42" and "Forty Two".
            itemCount=101;
            lastIndex=100;
            txtArray=new String[]{"Zero","One","Two","Three","Four","Five","Six","Seven","Eight","Nine","Ten","Eleven",
                    "Twelve","Thirteen","Fourteen","Fifteen","Sixteen","Seventeen","Eighteen","Nineteen","Twenty",
                    "Twenty One","Twenty Two","Twenty Three","Twenty Four","Twenty Five","Twenty Six","Twenty Seven","Twenty Eight","Twenty Nine","Thirty","Thirty One","Thirty Two","Thirty Three","Thirty Four","Thirty Five","Thirty Six",
                    "Thirty Seven","Thirty Eight","Thirty Nine","Forty","Forty One","Forty Two","Forty Three","Forty Four","Forty Five","Forty Six","Forty Seven",
                    "Forty Eight","Forty Nine","Fifty","Fifty One","Fifty Two","Fifty Three","Fifty Four","Fifty Five","Fifty Six","Fifty Seven","Fifty Eight","Fifty Nine","Sixty",
                    "Sixty One","Sixty Two","Sixty Three","Sixty Four","Sixty Five","Sixty Six","Sixty Seven","Sixty Eight","Sixty Nine","Seventy","Seventy One","Seventy Two",
                    "Seventy Three","Seventy Four","Seventy Five","Seventy Six","Seventy Seven","Seventy Eight","Seventy Nine","Eighty","Eighty One","Eighty Two","Eighty Three",
                    "Eighty Four","Eighty Five","Eighty Six","Eighty Seven","Eighty Eight","Eighty Nine","ninety","ninety One","ninety Two","ninety Three","ninety Four","ninety Five",
                    "ninety Six","ninety Seven","ninety Eight","ninety Nine","One Hundred"};

            txtView.setText(txtArray[0]);
            // Matches counter 0 in digits, as the forward and back handlers do with counter+"".
            txtLetter.setText("0");
            txtItem.setText(txtArray[0]);
        }
        else  if(mode==3)
        {
            txtTitle.setText("");
            // Mode 3 clears every text view, so only the background picture and the sound tell
            // which animal is current.
            txtItem.setText("");
            txtLetter.setText("");
            // itemCount must equal the length of animalPics and animalSounds, and lastIndex must
            // be one less.
            itemCount=98;
            lastIndex=97;

            // animalSounds and animalPics are indexed together: the sound and the picture at one
            // index belong to the same animal.
            animalSounds=new int[]{R.raw.anteater,R.raw.bear,R.raw.beaver,R.raw.bison,R.raw.blackjaguar,R.raw.bluejay,R.raw.boar,R.raw.buffalo,R.raw.camel,R.raw.canary,R.raw.capybara,R.raw.cardinal,R.raw.cat,R.raw.chaffinch,R.raw.chameleon,R.raw.cheetah,R.raw.chimpanzee,R.raw.cow,R.raw.coyote,R.raw.coypu,R.raw.crocodile,R.raw.crow,
                    R.raw.deer,R.raw.dog,R.raw.donkey,R.raw.dove,R.raw.duck,R.raw.eagle,R.raw.elephant,R.raw.emu,R.raw.ferret,R.raw.flamingo,R.raw.fly,R.raw.fox,R.raw.frog,R.raw.geese,R.raw.gibbon,R.raw.giraffe,R.raw.goat,R.raw.gorilla,R.raw.grasshopper,R.raw.greywagtail,
                    R.raw.guineafowl,R.raw.guineapig,R.raw.hawk,R.raw.hen,R.raw.hippo,R.raw.hoopoe,R.raw.horse,R.raw.hyena,R.raw.jackal,R.raw.kangaroo,R.raw.kingfisher,R.raw.koala,R.raw.lama,R.raw.lemur,R.raw.leopard,R.raw.lion,R.raw.loon,R.raw.lynx,R.raw.marmot,
                    R.raw.mongoose,R.raw.monkey,R.raw.moose,R.raw.mosquito,R.raw.nightingale,R.raw.orangutan,R.raw.orca,R.raw.ostrich,R.raw.otter,R.raw.panda,R.raw.parrot,R.raw.peacock,R.raw.penquin,R.raw.pig,R.raw.polarbear,R.raw.porcupine,R.raw.puma,R.raw.quail,
                    R.raw.raccoon,R.raw.redpanda,R.raw.reindeer,R.raw.rhea,R.raw.rhino,R.raw.roe,R.raw.rooster,R.raw.seagull,R.raw.sealion,R.raw.sheep,R.raw.squirrel,R.raw.swan,R.raw.tiger,R.raw.turkey,R.raw.turtle,
                    R.raw.walrus,R.raw.wolf,R.raw.yak,R.raw.zebra};

            animalPics=new int[]{R.drawable.anteater,R.drawable.bear,R.drawable.beaver,R.drawable.bison,R.drawable.blackjaguar,R.drawable.bluejay,R.drawable.boar,R.drawable.buffalo,R.drawable.camel,R.drawable.canary,R.drawable.capybara,R.drawable.cardinal,R.drawable.cat1,R.drawable.chaffinch,R.drawable.chameleon,R.drawable.cheetah,R.drawable.chimpanzee,R.drawable.cow,R.drawable.coyote,R.drawable.coypu,R.drawable.crocodile,R.drawable.crow,
                    R.drawable.deer,R.drawable.dog,R.drawable.donkey,R.drawable.dove,R.drawable.duck1,R.drawable.eagle,R.drawable.elephant,R.drawable.emu,R.drawable.ferret,R.drawable.flamingo,R.drawable.fly,R.drawable.fox,R.drawable.frog1,R.drawable.geese,R.drawable.gibbon,R.drawable.giraffe,R.drawable.goat1,R.drawable.gorilla,R.drawable.grasshopper,R.drawable.greywagtail,
                    R.drawable.guineafowl,R.drawable.guineapig,R.drawable.hawk,R.drawable.hen,R.drawable.hippo,R.drawable.hoopoe,R.drawable.horse,R.drawable.hyena,R.drawable.jackal,R.drawable.kangaroo,R.drawable.kingfisher,R.drawable.koala,R.drawable.lama,R.drawable.lemur,R.drawable.leopard,R.drawable.loin,R.drawable.loon,R.drawable.lynx,R.drawable.marmot,
                    R.drawable.mongoose,R.drawable.monkey1,R.drawable.moose,R.drawable.mosquito,R.drawable.nightingale,R.drawable.orangutan,R.drawable.orca,R.drawable.ostrich,R.drawable.otter,R.drawable.panda,R.drawable.parrot1,R.drawable.peacock,R.drawable.penquin,R.drawable.pig,R.drawable.polarbear,R.drawable.porcupine,R.drawable.puma,R.drawable.quail,
                    R.drawable.raccoon,R.drawable.redpanda,R.drawable.reindeer,R.drawable.rhea,R.drawable.rhino,R.drawable.roe,R.drawable.rooster,R.drawable.seagull,R.drawable.sealion,R.drawable.sheep,R.drawable.squirrel,R.drawable.swan,R.drawable.tiger,R.drawable.turkey,R.drawable.turtle,
                    R.drawable.walrus,R.drawable.wolf,R.drawable.yak1,R.drawable.zebra1};

            linearLayout.setBackgroundResource(animalPics[0]);

        }
        else
        {
            // Any other mode only shows this message; the arrays stay null and itemCount stays 0,
            // so the navigation handlers never index them.
            Toast.makeText(this, "Not working!!", Toast.LENGTH_SHORT).show();
        }

/*BANNER AD*/

        MobileAds.initialize(this, getString(R.string.app_id));
        // Runs after MobileAds.initialize so the ad request is built once the SDK has been started
        // with the app id string.
        initializeAds();


        // Advances one entry and redraws the views for the current mode, using the same arrays
        // that onCreate filled for that mode.
        btnForw.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Counter is incremented before the bounds check. Past the end it is reset to
                // lastIndex, so repeated taps stay on the last item: 25 becomes 26, which fails
                // the check, and goes back to 25.
                counter++;
                if (counter<itemCount)
                {
                    if (mode==1)
                    {

                        // Background, letter, word and spoken line are all updated from the same
                        // index, which the parallel arrays require.
                        linearLayout.setBackgroundResource(letterPics[counter]);
                        txtLetter.setText(AlphArray[counter]);
                        txtItem.setText(txtArray[counter]);
                        txtView.setText(AlphArray[counter]+" For "+txtArray[counter]);
                    }
                    else if (mode==2)
                    {
                        // counter+"" turns the int into its decimal text, so 7 shows "7" next to
                        // "Seven".
                        txtLetter.setText(counter+"");
                        txtItem.setText(txtArray[counter]);
                        txtView.setText(txtArray[counter]);
                    }
                    else if (mode==3)
                    {

                        linearLayout.setBackgroundResource(animalPics[counter]);
                        // mp holds the player that speak made for this animal, playing, paused or
                        // finished. Moving to another animal stops and releases it and clears mp
                        // and the flag, so the next tap on speak builds a player for the new animal.
                        if (mp!=null)
                        {
                            playing=0;
                            mp.stop();
                            mp.release();
                            mp=null;
                        }
                    }
                }
               else
                counter=lastIndex;
            }
        });
        // Steps back one entry. counter is decremented before the check, so a tap at 0 gives -1,
        // which fails the test and is reset to 0 without redrawing anything.
        btnPrev.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                counter--;
                if (counter>=0)
                {
                    if (mode==1)
                    {

                        // Same redraw as the forward handler, run on the lowered index.
                        linearLayout.setBackgroundResource(letterPics[counter]);
                        txtLetter.setText(AlphArray[counter]);
                        txtItem.setText(txtArray[counter]);
                        txtView.setText(AlphArray[counter]+" For "+txtArray[counter]);
                    }
                    else if (mode==2)
                    {
                        txtLetter.setText(counter+"");
                        txtItem.setText(txtArray[counter]);
                        txtView.setText(txtArray[counter]);
                    }
                    else if (mode==3)
                    {

                        linearLayout.setBackgroundResource(animalPics[counter]);
                        // Releases the previous animal's player for the same reason as in the
                        // forward handler, so speak builds one for the new index.
                        if (mp!=null)
                        {
                            playing=0;
                            mp.stop();
                            mp.release();
                            mp=null;
                        }
                    }
                }
               else
                counter=0;
            }
        });

        // The activity is its own init listener; onInit below does nothing with the status.
        repeatTTS = new TextToSpeech(this, this);

        //set a listener for UI button
       btnSpeak.setOnClickListener(new View.OnClickListener() {
           @Override
           public void onClick(View v) {
               // Modes 1 and 2 speak text; mode 3 plays a recording; other modes do nothing on
               // this button.
               if (mode==1 || mode==2)
               {
           // Reads whatever txtView shows, such as "A For Apple" in mode 1 or "Forty Two" in mode
           // 2; QUEUE_FLUSH drops any utterance still queued so each tap is heard at once.
           repeatTTS.speak(txtView.getText().toString(),TextToSpeech.QUEUE_FLUSH,null);
               }
               else if(mode==3)
               {
            // playing is the play/pause toggle for mode 3: at 0 a player is created for
            // animalSounds[counter] and started, or the paused or finished one starts again, and at
            // 1 the player is paused. A sound that plays to its end clears playing.
            if (playing==0)
            {
                if (mp==null)
                {
                    // MediaPlayer.create prepares the player from the raw resource for the current
                    // index before returning, so start can follow at once.
                    mp = MediaPlayer.create(MainActivity.this,animalSounds[counter]);
                    // Clearing playing on completion means the next tap takes the playing==0
                    // branch and starts the finished player again.
                    mp.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                        @Override
                        public void onCompletion(MediaPlayer player) {playing=0;}
                    });
                    mp.start();
                    playing=1;
                }
                else if(!mp.isPlaying())
                    {
                    mp.start();
                    playing=1;
                }
            }
            else
            {
                // playing is only 1 after a start, but mp may have been released and cleared by
                // navigation, so it is checked before pause.
                if (mp!=null)
                {
                    // Pausing keeps mp, so the next tap resumes the same sound rather than
                    // creating another player.
                    mp.pause();
                    pausePosition=mp.getCurrentPosition();
                    playing=0;
                }

            }
             }
           }
       });

    }

    /**
     * Required by the OnInitListener interface; the engine's init status is not acted on.
     */
    @Override
    public void onInit(int status) {

    }

    /**
     * Looks up the banner view from the layout and starts loading one ad into it; called once from
     * onCreate.
     */
    private void initializeAds() {
        mAdView = findViewById(R.id.adView);
        // Create an ad request with a registered test device.
        AdRequest adRequest = new AdRequest.Builder().addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB").build();
        // Start loading the ad in the background.
        mAdView.loadAd(adRequest);

    }

    /**
     * The ad is paused before the activity pauses; the null check covers a pause arriving before
     * initializeAds has run.
     */
    @Override
    public void onPause() {if (mAdView != null) {mAdView.pause();}super.onPause();}


    /**
     * The ad resumes only after super.onResume, the reverse order of onPause.
     */
    @Override
    public void onResume() {super.onResume();if (mAdView != null) {mAdView.resume();}
    }

    /** The animal sound and the TTS engine are released when the activity ends. */
    @Override
    protected void onDestroy() {if (mp != null) {mp.release();}repeatTTS.shutdown();super.onDestroy();}
}
