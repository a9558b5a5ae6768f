/*
 * Shows a swipeable full-screen pager over a list of ListFood items passed in the launching
 * intent. A heart icon toggles the current item in the favourites list held by SupportedClass, and
 * a floating menu offers download, set as wallpaper and share. Each menu action stores its label
 * in operationPerform, checks storage permissions, then runs DownloadFileAsync on the current
 * image URL. That task saves the file under Pictures/iphoneWallpapers, and onPostExecute uses the
 * stored label to show a toast, share the file or set it as wallpaper. Interstitial ads are paced
 * by a persisted "adcount" counter and by the static Constants.displayAd page-change counter.
 */
package com.albelio.iphonexrimages.activity;

import android.Manifest;
import android.app.ProgressDialog;
import android.app.WallpaperManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.albelio.iphonexrimages.R;
import com.albelio.iphonexrimages.adapter.FragmentPagerAdapter;
import com.albelio.iphonexrimages.custom.FileCache;
import com.albelio.iphonexrimages.models.ListFood;
import com.albelio.iphonexrimages.other.SupportedClass;
import com.albelio.iphonexrimages.support.Constants;
import com.albelio.iphonexrimages.support.SharedPreferencesHelper;
import com.albelio.iphonexrimages.support.TintableImageView;
import com.wangjie.rapidfloatingactionbutton.RapidFloatingActionButton;
import com.wangjie.rapidfloatingactionbutton.RapidFloatingActionHelper;
import com.wangjie.rapidfloatingactionbutton.RapidFloatingActionLayout;
import com.wangjie.rapidfloatingactionbutton.contentimpl.labellist.RFACLabelItem;
import com.wangjie.rapidfloatingactionbutton.contentimpl.labellist.RapidFloatingActionContentLabelList;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.List;

public class FullScreenActivity extends BaseActivity implements RapidFloatingActionContentLabelList.OnRapidFloatingActionContentLabelListListener {

    FileCache mFileCache;
    AdView mAdView;
    /**
     * The pager's data, replaced in onCreate by the list from the intent. Like, download and share
     * all index it with viewPager.getCurrentItem(), so it must stay in step with the adapter.
     */
    public List<ListFood> allListFood = new ArrayList<>();
    public FragmentPagerAdapter pagerAdapter;
    public ViewPager viewPager;
    Toolbar toolbar;
    TintableImageView iv_back;
    /**
     * Static, so it holds the like icon of whichever instance ran onCreate most recently.
     */
    public static TintableImageView iv_like;

    /**
     * Index of the shown item. It starts from the "Position" extra and is refreshed on each page
     * selection and after the initial setCurrentItem.
     */
    int pos;

    List<RFACLabelItem> items;
    RapidFloatingActionContentLabelList rfaContent;
    private RapidFloatingActionLayout rfaLayout;
    private RapidFloatingActionButton rfaBtn;
    private RapidFloatingActionHelper rfabHelper;

    /**
     * Label of the last chosen menu action. It is kept so that onRequestPermissionsResult can
     * rerun the same action after access is granted, and so that onPostExecute can compare it with
     * string resources to pick the outcome.
     */
    String operationPerform= "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fullscreen);

        mAdView=findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().addTestDevice("B454B5C2AD38A128AD7169D304D2AE38").build();
        mAdView.loadAd(adRequest);

        // Persisted counter shared with the like button. On each open an ad is tried when the
        // count is even (0, 2, 4, ...), then the count goes up by one, so every other opening
        // tries an ad.
        int adcount = SharedPreferencesHelper.getInstance().getInt("adcount", 0);

        if (adcount % 2 == 0) {
            showFullScreenAd();
        }

        adcount++;

        SharedPreferencesHelper.getInstance().setInt("adcount", adcount);

        viewPager = findViewById(R.id.viewPager);
        iv_back = findViewById(R.id.iv_back);
        iv_like = findViewById(R.id.iv_like);
        toolbar = findViewById(R.id.toolbar);

        if (getIntent() != null) {

            // The "from" extra chooses which serializable extra holds the list: "data" when it
            // equals Main, ignoring case, and "FavList" otherwise. Both paths read the start index
            // from "Position", defaulting to 0.
            if (getIntent().getStringExtra("from").equalsIgnoreCase("Main")){
                pos = getIntent().getIntExtra("Position", 0);
                allListFood = (List<ListFood>) getIntent().getSerializableExtra("data");
            } else {
                pos = getIntent().getIntExtra("Position", 0);
                allListFood = (List<ListFood>) getIntent().getSerializableExtra("FavList");
            }

        }
        // Built only after allListFood is assigned, because the adapter receives that list at
        // construction.
        pagerAdapter = new FragmentPagerAdapter(getSupportFragmentManager(), allListFood);

        viewPager.setAdapter(pagerAdapter);

        initFloatingBtn();

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int position) {
                // Keeps pos in step with the pager before findIsLiked reads the current item.
                pos = viewPager.getCurrentItem();


                // check for current image is liked or not
                if (findIsLiked()) {
                    iv_like.setImageResource(R.drawable.iv_favourite);
                } else {
                    iv_like.setImageResource(R.drawable.ic_like);
                }

                // Broadcasts an intent whose action is the page index as text, with the index and
                // image URL as extras. Only receivers registered for that exact action string get
                // it.
                Intent intent = new Intent(""+position);
                intent.putExtra("position", position);
                intent.putExtra("image", allListFood.get(position).getItemImage());
                sendBroadcast(intent);

                // displayAd counts page selections and is reset on back press. Starting from 0,
                // the 1st and 2nd selections see 0 and 1 and show nothing, the 3rd sees 2 and
                // tries an ad, and then every second selection after that does the same. The
                // setCurrentItem call in onCreate counts as a selection when the start index is
                // not 0.
                if (Constants.displayAd > 0 && Constants.displayAd % 2 == 0) {
                    showFullScreenAd();
                }
                Constants.displayAd++;
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
        viewPager.setOffscreenPageLimit(0);



        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        iv_like.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The like state is reread from storage on each click, so the toggle follows the
                // saved list rather than the icon that is showing.
                if (findIsLiked()) {
                    SupportedClass.removeList(FullScreenActivity.this, allListFood.get(viewPager.getCurrentItem()));
                    iv_like.setImageResource(R.drawable.ic_like);
                } else {

                    SupportedClass.addNewList(FullScreenActivity.this, allListFood.get(viewPager.getCurrentItem()));
                    iv_like.setImageResource(R.drawable.iv_favourite);

                }


                // Uses the same persisted counter as onCreate, but with modulus 3. For example, a
                // count of 3 tries an ad while 4 and 5 do not. Openings and likes both advance
                // "adcount", so each shifts the other's ad timing.
                int adcount = SharedPreferencesHelper.getInstance().getInt("adcount", 0);

                if (adcount % 3 == 0) {
                    showFullScreenAd();
                }

                adcount++;

                SharedPreferencesHelper.getInstance().setInt("adcount", adcount);
            }
        });


        // Runs after the page listener is attached. A nonzero start index therefore also fires
        // onPageSelected, and the icon is set here as well because index 0 fires no selection.
        viewPager.setCurrentItem(pos);
        pos = viewPager.getCurrentItem();

        if (findIsLiked()) {
            iv_like.setImageResource(R.drawable.iv_favourite);
        } else {
            iv_like.setImageResource(R.drawable.ic_like);
        }
    }


    /**
     * Scans the saved favourites in order and matches on the image string, ignoring case. It
     * returns false for an empty list. It reads the pager's current item, so the adapter must
     * already hold allListFood.
     */
    public boolean findIsLiked() {

        ArrayList<ListFood> alreadyLikedList = SupportedClass.getSavedList(this);

        boolean isliked = false;

        for (int i = 0; i < alreadyLikedList.size(); i++) {
            if (alreadyLikedList.get(i).getItemImage().equalsIgnoreCase(allListFood.get(viewPager.getCurrentItem()).getItemImage()))
            {
                isliked = true;
                break;
            }

        }

        return isliked;
    }


    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();

        // Resets the static page-change counter so the next opening of this screen starts its ad
        // spacing from 0.
        Constants.displayAd = 0;
    }

    @Override
    public void startTimerAgain() {

    }

    /**
     * Registers this activity as the item listener before createFloatingLayout builds the items
     * and the helper.
     */
    public void initFloatingBtn() {
        rfaLayout =  findViewById(R.id.activity_main_rfal);
        rfaBtn =  findViewById(R.id.activity_main_rfab);
        rfaContent = new RapidFloatingActionContentLabelList(this);
        rfaContent.setOnRapidFloatingActionContentLabelListListener(this);

        createFloatingLayout();

    }

    private void createFloatingLayout() {

        // The order of the items matters: clickedOptions maps positions 0, 1 and 2 to download,
        // set wallpaper and share, in the order they are added here.
        items = new ArrayList<>();

        items.add(new RFACLabelItem<Integer>()
                .setLabel(getString(R.string.download))
                .setResId(R.drawable.ic_floating_download)
                .setIconNormalColor(0xffd84315)
                .setIconPressedColor(0xffbf360c)
                .setLabelColor(0xffd84315)
                .setWrapper(0)

        );

        items.add(new RFACLabelItem<Integer>()
                .setLabel(getString(R.string.txt_set_wallpaper))
                .setResId(R.drawable.ic_floating_gallery)
                .setIconNormalColor(0xff4e342e)
                .setIconPressedColor(0xff3e2723)
                .setLabelColor(0xff4e342e)
                .setWrapper(1)
        );

        items.add(new RFACLabelItem<Integer>()
                .setLabel(getString(R.string.share))
                .setResId(R.drawable.ic_floating_share)
                .setIconNormalColor(0xff283593)
                .setIconPressedColor(0xff1a237e)
                .setLabelColor(0xff283593)
                .setWrapper(2)
        );

        rfaContent
                .setItems(items)
                .setIconShadowColor(0xff888888)
        ;
        // build() ties the layout, button and content together. rfabHelper must exist before any
        // item click, because both click callbacks call toggleContent.
        rfabHelper = new RapidFloatingActionHelper(
                this,
                rfaLayout,
                rfaBtn,
                rfaContent
        ).build();

    }

    @Override
    public void onRFACItemLabelClick(int position, RFACLabelItem item) {
        // Label clicks and icon clicks run the same action and then close the menu.
        clickedOptions(position);
        rfabHelper.toggleContent();
    }

    @Override
    public void onRFACItemIconClick(int position, RFACLabelItem item) {
        clickedOptions(position);
        rfabHelper.toggleContent();
    }

    /**
     * Any position other than 0 to 2 runs no action, but the button is still set pressed.
     */
    private void clickedOptions(int position) {
        switch (position) {
            case 0:

                downloadPhoto();
                break;

            case 1:

                setWallpaperPhoto();
                break;
            case 2:
                shareDownload();
                break;
        }

        rfaBtn.setPressed(true);
    }

    /**
     * Stores the label before the permission check. If permission is missing, the download resumes
     * from onRequestPermissionsResult, which needs operationPerform to be already set.
     */
    public void setWallpaperPhoto() {
        operationPerform = getString(R.string.txt_set_wallpaper);
        Log.e("TAG","Wallpaper set as wallpaper clicked.");
        if (checkPermission()) {
            performDownloadAction();
        }
    }

    public void downloadPhoto() {
        Log.e("TAG","Wallpaper download clicked.");
        operationPerform = getString(R.string.download);
        if (checkPermission()) {
            performDownloadAction();
        }
    }

    public void shareDownload() {
        Log.e("TAG","Wallpaper download clicked.");
        operationPerform = getString(R.string.share);
        if (checkPermission()) {
            performDownloadAction();
        }
    }

    private void requestPermission() {

        ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE}, 111);
    }

    /**
     * Returns true only when both write and read storage are granted. When it returns false, the
     * request has already been issued, so callers simply stop and wait for the callback.
     */
    public boolean checkPermission() {
        int FirstPermissionResult = ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        int SecondPermissionResult = ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE);
        boolean permission = FirstPermissionResult == PackageManager.PERMISSION_GRANTED &&
                SecondPermissionResult == PackageManager.PERMISSION_GRANTED;

        if (!permission) {
            requestPermission();
        }

        return permission;
    }

    public void performDownloadAction() {
        // The task copies operationPerform at construction, so a later menu choice does not change
        // a task that is already running.
        new DownloadFileAsync(operationPerform).execute(allListFood.get(viewPager.getCurrentItem()).getItemImage());
    }


    /**
     * Shares through a FileProvider content URI with authority packageName + ".provider" and
     * grants read access to the receiver. Any exception, such as a path the provider does not
     * cover, is printed and no share starts.
     */
    public void fileShareNow(File fileForShare) {

        try {
            Intent shareFileIntent = new Intent(Intent.ACTION_SEND);
            shareFileIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            shareFileIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            Uri fileuri = FileProvider.getUriForFile(this, getPackageName() + ".provider", fileForShare);
            shareFileIntent.putExtra(Intent.EXTRA_STREAM, fileuri);
            shareFileIntent.setType("image/jpg");
            startActivity(shareFileIntent);
        } catch(Exception e){e.printStackTrace();}
    }

    /**
     * doInBackground returns "downloaded" or "failed", and onPostExecute branches on that string.
     * fileName is set in the background and reused afterwards to locate the saved file.
     */
    class DownloadFileAsync extends AsyncTask<String, String, String> {
        String operationPerform;
        String fileName;
        ProgressDialog progressDialog;
        int count;

        public DownloadFileAsync(String operationPerform) {
            this.operationPerform = operationPerform;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Not cancelable, so the dialog stays until onPostExecute dismisses it; it shows the
            // action label as its message.
            progressDialog = new ProgressDialog(FullScreenActivity.this);
            progressDialog.setMessage(operationPerform);
            progressDialog.setCancelable(false);
            progressDialog.show();
        }

        @Override
        protected String doInBackground(String... aurl) {

            try {
                fileName = (viewPager.getCurrentItem() + 1) + ".jpg";
                fileName = fileName + ".jpg";

                File downloadFolder = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES) +
                        "/iphoneWallpapers");
                if (!downloadFolder.exists()) {
                    boolean value = downloadFolder.mkdirs();
                    Log.d("doInBackground", value + "");
                }

                String existFilePath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES) +
                        "/iphoneWallpapers/" + fileName;
                File existFile = new File(existFilePath);


                // When a file of this name already exists and its size equals the cached copy's,
                // nothing is fetched and the task ends as "downloaded". Otherwise the server size
                // is looked up, and the file is rewritten only if that size differs too.
                if (existFile.exists()) {
                    File fromCacheFile = FileCache.getFile(aurl[0]);
                    if (existFile.length() != fromCacheFile.length()) {
                        /* Get the Server file size */
                        long lengthOfServerFile = getServerFileLength(aurl[0]);
                        if (lengthOfServerFile != existFile.length()) {
                            if (checkInternetConnection(FullScreenActivity.this)) {
                                try {
                                    URL url = new URL(aurl[0]);
                                    URLConnection conexion = url.openConnection();
                                    conexion.connect();

                                    Log.e("TAG", "DIFFRENT Download and Cache file size");
                                    InputStream input = new BufferedInputStream(url.openStream());
                                    OutputStream output = new FileOutputStream(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES) +
                                            "/iphoneWallpapers/" + fileName);
                                    // Copies in 1 KB chunks. Progress is total*100/serverLength;
                                    // for example, 512000 of 1024000 bytes gives 50. It is skipped
                                    // when the length is 0 or -1, which marks a failed or unknown
                                    // size, so there is no division by zero.
                                    byte data[] = new byte[1024];
                                    long total = 0;

                                    while ((count = input.read(data)) != -1) {
                                        total += count;
                                        // publishing the progress....
                                        if (lengthOfServerFile > 0) publishProgress("" + (int) ((total * 100) / lengthOfServerFile));
                                        output.write(data, 0, count);
                                    }

                                    output.flush();
                                    output.close();
                                    input.close();
                                    return "downloaded";
                                } catch (Exception e) {
                                    Log.e("TAG", "Error in Connection of downloadFileFromServer()");
                                    return "failed";
                                }
                            } else {
                                Toast.makeText(FullScreenActivity.this, R.string.txt_internet_no_avail, Toast.LENGTH_SHORT).show();
                            }
                        }
                    }
                } else {
                    // No saved file yet. If the cached copy's size equals the server's size, the
                    // cached file is moved into the folder, and a false return from renameTo ends
                    // the task as "failed".
                    File fromCacheFile = FileCache.getFile(aurl[0]);
                    long lengthOfServerFile = getServerFileLength(aurl[0]);
                    if (fromCacheFile.length() == lengthOfServerFile) {
                        File toDownloadFile = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES) +
                                "/iphoneWallpapers/" + fileName);
                        if (!fromCacheFile.renameTo(toDownloadFile)) {
                            return "failed";
                        }
                    } else {
                        // The sizes differ, so the same 1 KB copy as above writes the file
                        // straight from the URL.
                        if (checkInternetConnection(FullScreenActivity.this)) {
                            try {
                                URL url = new URL(aurl[0]);
                                URLConnection conexion = url.openConnection();
                                conexion.connect();

                                Log.e("TAG", "DIFFRENT Download and Cache file size");
                                InputStream input = new BufferedInputStream(url.openStream());
                                OutputStream output = new FileOutputStream(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES) +
                                        "/iphoneWallpapers/" + fileName);
                                byte data[] = new byte[1024];
                                long total = 0;

                                while ((count = input.read(data)) != -1) {
                                    total += count;
                                    // publishing the progress....
                                    if (lengthOfServerFile > 0) publishProgress("" + (int) ((total * 100) / lengthOfServerFile));
                                    output.write(data, 0, count);
                                }

                                output.flush();
                                output.close();
                                input.close();
                                return "downloaded";
                            } catch (Exception e) {
                                Log.e("TAG", "Error in Connection of downloadFileFromServer()");
                                return "failed";
                            }
                        } else {
                            Toast.makeText(FullScreenActivity.this, R.string.txt_internet_no_avail, Toast.LENGTH_SHORT).show();
                        }
                    }
                }
            } catch (Exception e) {
                // Any exception outside the inner copy blocks, such as folder creation or the
                // cache lookup, also ends as "failed".
                Log.e("TAG", "Error in Connection of downloadAsync task");
                return "failed";
            }
            // Reached when no branch returned, including the case where an existing file already
            // matched the cache.
            return "downloaded";
        }

        @Override
        protected void onProgressUpdate(String... progress) {
        }

        @Override
        protected void onPostExecute(String result) {
            Log.e("TAG", "onPostExecute : " + result);
            progressDialog.dismiss();
            // Only "downloaded" reaches the action branch, and an ad is tried before the action
            // runs.
            if (TextUtils.equals(result,"downloaded")) {
                showFullScreenAd();
                // The stored label picks the outcome; any label other than download or share is
                // treated as set wallpaper.
                if (operationPerform.equals(getString(R.string.download))) {
                    Toast.makeText(FullScreenActivity.this, R.string.txt_download_done, Toast.LENGTH_SHORT).show();
                } else if (operationPerform.equals(getString(R.string.share))) {
                    fileShareNow(new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES) +
                            "/iphoneWallpapers/" + fileName));
                } else {
                    File file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES) +
                            "/iphoneWallpapers/" + fileName);
                    // Reads the saved file back through the FileProvider URI into a Bitmap and
                    // sets it as the system wallpaper. An IOException is reported in a toast.
                    Uri fileuri = FileProvider.getUriForFile(FullScreenActivity.this, getPackageName() + ".provider", file);
                    WallpaperManager myWallpaperManager
                            = WallpaperManager.getInstance(getApplicationContext());
                    try {
                        Bitmap bitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), fileuri);
                        myWallpaperManager.setBitmap(bitmap);
                    } catch (IOException e) {
                        Toast.makeText(FullScreenActivity.this, "Error : " + e.toString(), Toast.LENGTH_SHORT).show();
                        e.printStackTrace();
                    }
                }
            } else {
                Toast.makeText(FullScreenActivity.this, R.string.txt_download_error, Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Opens a connection only to read the content length. It returns 0 when connecting throws and
     * -1 when the server sends no length, and callers compare these values directly with file
     * sizes.
     */
    private long getServerFileLength(String urlServer) {
        long lengthOfDownloadFile = 0;
        try {
            URL url = new URL(urlServer);
            URLConnection conexion = url.openConnection();
            conexion.connect();

            lengthOfDownloadFile = conexion.getContentLength();
        } catch (Exception e) {
            Log.e("TAG", "Error in Connection of getServerFileLength()");
        }
        return lengthOfDownloadFile;
    }

    /**
     * True only when an active network exists and reports both available and connected.
     */
    public static boolean checkInternetConnection(Context mContext) {
        ConnectivityManager conMgr = (ConnectivityManager) mContext.getSystemService(
                Context.CONNECTIVITY_SERVICE);
        return conMgr.getActiveNetworkInfo() != null && conMgr.getActiveNetworkInfo().isAvailable()
                && conMgr.getActiveNetworkInfo().isConnected();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Only request code 111, sent by requestPermission, is handled. Only the first result,
        // write storage, is checked before the stored action is run again.
        switch (requestCode) {
            case 111:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    performDownloadAction();
                } else {
                    Toast.makeText(getApplicationContext(),
                            R.string.txt_file_access_permission_denied, Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }
}
