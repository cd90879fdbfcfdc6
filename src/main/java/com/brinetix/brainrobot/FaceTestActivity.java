/*
 * Lets the user take or pick a photo, has a system crop activity cut it to a square, uploads it
 * and asks a web service for a face score; in score mode it instead sends typed text as a "人品"
 * request and shows the reply with a ScoreView. A photo moves from the popup menu to the camera
 * (request 22112) or gallery (22113), then to startCrop (22114), handleImageUri, showPhoto and
 * FileUploader. Upload callbacks and request replies never touch views directly: they post
 * numbered messages to handler. cameraFile and cropUri are static, so every instance shares them,
 * and onSaveInstanceState stores one of them so a pending result survives recreation.
 */
package com.brinetix.brainrobot;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.WindowManager;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import cn.sharesdk.framework.ShareSDK;

import com.brinetix.brainrobot.network.FaceRequest;
import com.brinetix.brainrobot.network.HttpBase;
import com.brinetix.brainrobot.network.MoralRequest;
import com.brinetix.brainrobot.orm.Message2;
import com.brinetix.brainrobot.upload.FileUploader;
import com.brinetix.brainrobot.upload.UploadCallback;
import com.brinetix.brainrobot.utils.ImageUtils;
import com.brinetix.brainrobot.utils.DeviceUtils;
import com.brinetix.brainrobot.views.ScoreView;

import java.io.File;
import java.util.List;

/**
 * 个人信息或者人品测试
 */
public class FaceTestActivity extends Activity implements View.OnClickListener, UploadCallback,
        HttpBase.ResultNotify {

    /**
     * Set just before the camera starts and read when request 22112 returns; saved under
     * "camerafile" only when cropUri is null.
     */
    static File cameraFile;

    /**
     * Output URI given to the cropper. Request 22114 reads it and then clears it, and it wins over
     * cameraFile in save and restore.
     */
    static Uri cropUri;

    /**
     * View the popup menu is shown against, at the bottom.
     */
    private View anchorView;

    ImageView pickButton;
    ImageView previewImage;
    View headerPanel;
    View loadingView;
    TextView statusText;
    ProgressBar progressBar;
    View resultContainer;

    private View moralPanel;

    Button submitButton;
    Button backButton;

    ScoreView scoreView;

    TextView infoText1;
    TextView infoText2;
    TextView infoText3;
    TextView infoText4;
    TextView infoText5;
    TextView infoText6;
    View infoRow;

    private TextView inputHint;
    private TextView resultText;

    private EditText inputEdit;

    /**
     * Receives the numbered messages (307 to 315) posted by the callbacks, the screenshot code and
     * state restore.
     */
    Handler handler = new FaceTestHandler(this);

    /**
     * Value of the "id" extra, 0 when absent; isScoreMode compares it with
     * R.id.menu_moral_judge_button.
     */
    private int modeId;

    private PopupWindow popupWindow;
    View optionsPanel;
    View popupExtraItem;

    /**
     * Decides whether the back button closes the screen or posts FaceTestThread, and whether the
     * submit button resets to the input view or sends a request.
     */
    boolean resultShown = false;

    /**
     * The position of each label here is its slot in the array returned by parseResultLines, so
     * the two must stay in the same order.
     */
    static final String[] labels = new String[] {
            "性别：", "年龄：", "眼镜：", "微笑：", "颜值：", "恭喜：", "评价："
    };

    /**
     * Default display width in pixels, read once in onCreate; it sizes the preview, the crop
     * output and the screenshot.
     */
    int screenWidth;

    /**
     * Progress below 10 is raised to 10 (3 becomes 10, 45 stays 45) and posted as message 311,
     * with the value in arg1 and msgInfo as obj.
     */
    @Override
    public final void onProgress(int progress, Message2 msgInfo) {
        int realProgress = progress < 10 ? 10 : progress;
        handler.sendMessage(handler.obtainMessage(311, realProgress, 0, msgInfo));
    }

    /**
     * Posts 309 with the upload result string as obj; msgInfo is not passed on.
     */
    @Override
    public final void onSuccess(String uploadResult, Message2 msgInfo) {
        handler.sendMessage(handler.obtainMessage(309, uploadResult));
    }

    /**
     * Posts 310 with msgInfo as obj; the error text is not passed on.
     */
    @Override
    public final void onError(String message, Message2 msgInfo) {
        handler.sendMessage(handler.obtainMessage(310, msgInfo));
    }

    /**
     * Removes every "/:8-" and ")" from the reply, so "/:8-人品：90)" becomes "人品：90", and lets null
     * through. Message 311 with 100 fills the bar, and the text follows as 313 a second later so
     * the full bar shows first.
     */
    @Override
    public void uiNotify(String body) {
        String resultMsg = body != null ? body.replace("/:8-", "").replace(")", "") : body;
        handler.sendMessage(handler.obtainMessage(311, 100, 0));
        handler.sendMessageDelayed(handler.obtainMessage(313, resultMsg), 1000);
    }

    /**
     * Captures the visible area of the given view below the title bar, saves it and returns the file path.
     */
    String takeScreenshot(View view) {
        // The crop starts titleHeight + frame.top rows down, where frame.top is where the visible
        // window area begins. It spans screenWidth across and the given view's height down.
        int titleHeight = getResources().getDimensionPixelSize(R.dimen.title_bar_height);
        View decorView = getWindow().getDecorView();
        decorView.setDrawingCacheEnabled(true);
        decorView.buildDrawingCache();
        Bitmap drawingCache = decorView.getDrawingCache();
        // Message 315 is posted once the drawing cache is built, before the region is cut out.
        handler.sendMessage(handler.obtainMessage(315));
        Rect frame = new Rect();
        getWindow().getDecorView().getWindowVisibleDisplayFrame(frame);
        Bitmap bitmap = Bitmap.createBitmap(drawingCache, 0, titleHeight + frame.top, screenWidth,
                view.getHeight());
        decorView.destroyDrawingCache();
        float width = bitmap.getWidth();
        float height = bitmap.getHeight();
        // scale down to at most 720 pixels wide
        if (width > 720.0f) {
            // The height is scaled by the same factor to keep the aspect: 1080x1500 gives scale
            // 0.667 and becomes 720x1000.
            Matrix matrix = new Matrix();
            float scale = 720.0F / width;
            matrix.postScale(scale, scale);
            bitmap = Bitmap.createBitmap(bitmap, 0, 0, (int) width, (int) height, matrix, true);
        }
        String imagePath = DeviceUtils.getInstance().getScreenshotPath();
        ImageUtils.saveBitmap(bitmap, 100, imagePath, 200);
        return imagePath;
    }

    /**
     * Sorts the result lines by label; stops at the first label that appears twice.
     */
    String[] parseResultLines(String[] lines) {
        // One slot per label; a label never found stays null. A line holding two labels fills both
        // slots.
        String[] result = new String[7];
        for (String line : lines) {
            int index = 0;
            for (String label : labels) {
                if (line.contains(label)) {
                    // A repeated label ends parsing with what has been gathered: for {"性别：a",
                    // "年龄：b", "性别：c"} the third line returns slots 0 and 1 filled and the rest
                    // null.
                    if (result[index] != null) {
                        return result;
                    }
                    result[index] = line;
                }
                // Moves on for every label, matched or not, so index stays equal to the label's
                // position.
                index++;
            }
        }
        return result;
    }

    void requestFaceScore(String imageUrl) {
        // The activity is the ResultNotify, so the reply comes back through uiNotify.
        new FaceRequest("http://api.service.example/wechat/bot.php", imageUrl, this).start();
    }

    /**
     * Initialises ShareSDK on each call, then opens the one-key share sheet with fixed text and
     * the image at imagePath, with SSO turned off for authorisation.
     */
    void shareImage(String imagePath) {
        ShareSDK.initSDK(this);
        cn.sharesdk.onekeyshare.OnekeyShare share = new cn.sharesdk.onekeyshare.OnekeyShare();
        share.disableSSOWhenAuthorize();
        share.setText("颜值大比评啦");
        share.setImagePath(imagePath);
        share.show(this);
    }

    /**
     * Hides the pick button, header, result and score, and shows the loading view with the
     * analyzing text. The preview is loaded as a square two thirds of the screen wide (1080 gives
     * 720x720). An upload starts only for a non-null path, and its progress and outcome arrive
     * through the UploadCallback methods.
     */
    private void showPhoto(String imgPath) {
        pickButton.setVisibility(View.GONE);
        headerPanel.setVisibility(View.GONE);
        resultContainer.setVisibility(View.GONE);
        scoreView.setVisibility(View.GONE);
        loadingView.setVisibility(View.VISIBLE);
        statusText.setText(R.string.analyzing);

        ImageUtils.loadImage(this, imgPath, R.drawable.user_photo, previewImage, screenWidth * 2 / 3,
                screenWidth * 2 / 3);
        if (imgPath != null) {
            final FileUploader uploader = new FileUploader(this, imgPath, this, null);
            uploader.startUpload();
        }
    }

    /**
     * When isInput is false, msg is shown and must not be null because it is split. The first line
     * containing "人品：" goes to the ScoreView whole, or an empty string if none does, so "a\n人品：88"
     * gives "人品：88". When isInput is true, msg is ignored, the edit box is cleared and the input
     * views return.
     */
    void showResult(boolean isInput, String msg) {
        if (!isInput) {
            inputHint.setVisibility(View.GONE);
            inputEdit.setVisibility(View.GONE);
            resultText.setVisibility(View.VISIBLE);
            resultText.setText(msg);

            scoreView.setVisibility(View.VISIBLE);
            String msgValue = "";
            final String[] msgs = msg.split("\n");
            for (String item : msgs) {
                if (item.contains("人品：")) {
                    msgValue = item;
                    break;
                }
            }
            scoreView.setScore(msgValue);
        } else {
            inputHint.setVisibility(View.VISIBLE);
            inputEdit.setVisibility(View.VISIBLE);
            inputEdit.setText("");

            resultText.setVisibility(View.GONE);
            scoreView.setVisibility(View.GONE);

            // Sets the two buttons' input-state drawables; onCreate starts submitButton with a
            // different background.
            submitButton.setBackgroundResource(R.drawable.button_commit);
            backButton.setBackgroundResource(R.drawable.button_back);
        }
    }

    /**
     * True when at least one activity matches with MATCH_DEFAULT_ONLY.
     */
    private boolean canResolve(Intent intent) {
        PackageManager pm = this.getPackageManager();
        List<?> resolve = pm.queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
        int size = resolve.size();
        return size > 0;
    }

    /**
     * Tries the generic CROP action, then two explicit CropImage components, keeping the first
     * that resolves. The do-while(false) lets break jump to the setup, and when none resolves it
     * returns false without starting anything, so callers can fall back to the uncropped image.
     */
    boolean startCrop(String imgPath) {
        boolean result = false;
        Intent cropIntent = new Intent();
        cropIntent.setAction("com.android.camera.action.CROP");
        cropIntent.setDataAndType(Uri.parse("file://" + imgPath), "image/*");
        do {
            if (canResolve(cropIntent))
                break;
            cropIntent.setClassName("com.android.gallery", "com.android.camera.CropImage");
            if (canResolve(cropIntent))
                break;
            cropIntent.setClassName("com.android.camera", "com.android.camera.CropImage");
            if (canResolve(cropIntent))
                break;
            return result;
        } while (false);
        // A fresh cropUri is stored before the launch so that request 22114 can find the result.
        // The output is 1:1 at half the screen width (1080 gives 540x540), and return-data false
        // has the image written to the output URI rather than returned in the intent.
        cropUri = DeviceUtils.getInstance().getImageUri();
        cropIntent.putExtra("crop", "true");
        cropIntent.putExtra("aspectX", 1);
        cropIntent.putExtra("aspectY", 1);
        cropIntent.putExtra("outputX", screenWidth / 2);
        cropIntent.putExtra("outputY", screenWidth / 2);
        cropIntent.putExtra("scale", true);
        cropIntent.putExtra("return-data", false);
        cropIntent.putExtra("output", cropUri);
        startActivityForResult(cropIntent, 22114);
        result = true;
        return result;
    }

    /**
     * With a cursor, the path comes from the DATA column of the first row, and the text "null"
     * counts as missing. Without one, the URI's path is used as a file path. Either failure shows
     * a centred toast and stops before showPhoto.
     */
    void handleImageUri(Uri uri) {
        String imgPath;
        Cursor c = getContentResolver().query(uri, null, null, null, null);
        String errorMsg = getResources().getString(R.string.get_photo_error);
        if (c != null) {
            c.moveToFirst();
            int columnIndex = c.getColumnIndex(MediaStore.Images.Media.DATA);
            imgPath = c.getString(columnIndex);
            c.close();
            if (imgPath == null || imgPath.equals("null")) {
                final Toast toast = Toast.makeText(this, errorMsg, Toast.LENGTH_SHORT);
                toast.setGravity(Gravity.CENTER, 0, 0);
                toast.show();
                return;
            }
            // 显示图片
            showPhoto(imgPath);
        } else {
            File file = new File(uri.getPath());
            if (!file.exists()) {
                final Toast toast = Toast.makeText(this, errorMsg, Toast.LENGTH_SHORT);
                toast.setGravity(Gravity.CENTER, 0, 0);
                toast.show();
                return;
            }
            // 显示图片
            showPhoto(file.getAbsolutePath());
        }
    }

    final boolean isScoreMode() {
        return modeId == R.id.menu_moral_judge_button;
    }

    /**
     * Builds a new popup on each call, full width and focusable, at the bottom of anchorView. The
     * send-to and padding items are hidden, and the popup's buttons report to onClick. The main
     * panel slides up from one parent height below over 300 ms.
     */
    @SuppressLint("InflateParams")
    private void showPopupMenu() {
        LayoutInflater layoutInflater = LayoutInflater.from(this);
        View popupView = layoutInflater.inflate(R.layout.popupwindow, null);
        // Bottom padding is set to 0 so the menu sits flush with the screen edge.
        popupView.setPadding(popupView.getPaddingLeft(), popupView.getPaddingTop(),
                popupView.getPaddingRight(), 0);
        popupWindow = new PopupWindow(popupView, LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT,
                true);
        popupWindow.setBackgroundDrawable(getResources().getDrawable(
                R.drawable.menu_popup_background));
        popupWindow.showAtLocation(anchorView, Gravity.BOTTOM, 0, 0);

        View cameraButton = popupView.findViewById(R.id.popup_camera_button);
        View galleryButton = popupView.findViewById(R.id.popup_galery_button);
        View cancelButton = popupView.findViewById(R.id.popup_cancel_button);

        View sendToItem = popupView.findViewById(R.id.popup_sendto_item);
        View paddingItem = popupView.findViewById(R.id.popup_padding_item);

        sendToItem.setVisibility(View.GONE);
        paddingItem.setVisibility(View.GONE);

        sendToItem.setOnClickListener(this);
        cameraButton.setOnClickListener(this);
        galleryButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);

        View v = popupView.findViewById(R.id.popup_main);
        Animation animationMain = new TranslateAnimation(Animation.RELATIVE_TO_PARENT,
                0.0f, Animation.RELATIVE_TO_PARENT, 0.0f, Animation.RELATIVE_TO_PARENT, 1.0f,
                Animation.RELATIVE_TO_PARENT, 0.0f);
        animationMain.setDuration(300);
        animationMain.setInterpolator(new AccelerateInterpolator());
        v.startAnimation(animationMain);
    }

    /**
     * Can be called before any popup exists or after it has closed.
     */
    private void dismissPopupMenu() {
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }

    @Override
    public void onClick(View v) {
        // The activity is the click listener for the popup items, the action bar buttons and the
        // two moral buttons, told apart by view id.
        switch (v.getId()) {
            case R.id.popup_camera_button:
                // The camera writes the full image to myface.jpg in the app directory through
                // EXTRA_OUTPUT, with the parent folders created first. Without a mounted SD card
                // only a toast shows, and the popup closes in both cases.
                if (ImageUtils.isSdCardMounted()) {
                    cameraFile = new File(DeviceUtils.getInstance().getAppDir(), "myface.jpg");
                    cameraFile.getParentFile().mkdirs();
                    Intent cameraIntent = new Intent(android.provider.MediaStore.ACTION_IMAGE_CAPTURE);
                    cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(cameraFile));
                    startActivityForResult(cameraIntent, 22112);
                } else {
                    String errorMsg = getResources().getString(R.string.no_sdcard);
                    Toast.makeText(getApplicationContext(), errorMsg, Toast.LENGTH_SHORT).show();
                }
                dismissPopupMenu();
                break;
            case R.id.popup_galery_button:
                Intent intent;
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
                    intent = new Intent(Intent.ACTION_GET_CONTENT);
                    intent.setType("image/*");
                } else {
                    intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                }
                startActivityForResult(intent, 22113);
                // falls through to dismiss the popup
            case R.id.popup_cancel_button:
                dismissPopupMenu();
                break;
            case R.id.actionbar_right:
                showPopupMenu();
                break;
            case R.id.moral_status_back:
                // With no result on screen this button closes the activity; otherwise it posts
                // FaceTestThread to the UI thread, where the screen can be captured.
                if (!resultShown) {
                    finish();
                    break;
                }
                handler.post(new FaceTestThread(FaceTestActivity.this, "image"));
                break;
            // In score mode the button shows the input view again when a result is shown, and
            // otherwise sends the typed text prefixed with "人品" ("abc" becomes "人品abc"), with the
            // reply arriving through uiNotify. Outside score mode it opens the photo menu.
            case R.id.moral_status_header_back:
                if (isScoreMode()) {
                    if (resultShown) {
                        showResult(true, null);
                        resultShown = false;
                    } else {
                        String content = inputEdit.getText().toString();
                        if (TextUtils.isEmpty(content)) {
                            final Toast toast = Toast.makeText(this, R.string.moral_input_toast, Toast.LENGTH_SHORT);
                            toast.setGravity(Gravity.CENTER, 0, 0);
                            toast.show();
                            // Empty input shows a centred toast and sends nothing.
                            return;
                        }
                        String cmdStr = "人品" + content;
                        new MoralRequest("http://api.service.example/wechat/bot.php", cmdStr, this).start();
                    }
                } else {
                    showPopupMenu();
                }
                break;
            case R.id.actionbar_back:
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * Binds the views and listeners, reads the screen width and the mode, and in score mode
     * switches to the text input layout.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_moral);

        WindowManager manager = (WindowManager)getSystemService(Context.WINDOW_SERVICE);
        screenWidth = manager.getDefaultDisplay().getWidth();

        Intent intent = getIntent();
        intent.getIntExtra("title", 0);
        modeId = intent.getIntExtra("id", 0);

        TextView titleTv = (TextView)findViewById(R.id.actionbar_title);
        titleTv.setText(R.string.title_test_face);
        View imageBackButton = findViewById(R.id.actionbar_back);
        imageBackButton.setVisibility(View.VISIBLE);
        imageBackButton.setOnClickListener(this);

        anchorView = findViewById(R.id.face_test_main);

        scoreView = (ScoreView)findViewById(R.id.score_view);
        resultContainer = findViewById(R.id.result_container);

        infoText1 = (TextView)findViewById(R.id.info_txt_1);
        infoText2 = (TextView)findViewById(R.id.info_txt_2);
        infoText3 = (TextView)findViewById(R.id.info_txt_3);
        infoText4 = (TextView)findViewById(R.id.info_txt_4);
        infoText5 = (TextView)findViewById(R.id.info_txt_5);
        infoText6 = (TextView)findViewById(R.id.info_txt_6);

        infoRow = findViewById(R.id.info_row2);

        popupExtraItem = findViewById(R.id.popup_padding_item);
        optionsPanel = findViewById(R.id.moral_btn_bt);
        moralPanel = findViewById(R.id.moral_layout);
        inputHint = (TextView)findViewById(R.id.moral_input_hint);
        resultText = (TextView)findViewById(R.id.moral_status_text);
        inputEdit = (EditText) findViewById(R.id.moral_et);
        backButton = (Button)findViewById(R.id.moral_status_back);
        submitButton = (Button)findViewById(R.id.moral_status_header_back);

        /* preview image */
        previewImage = (ImageView)findViewById(R.id.user_photo_iv);
        /* pick photo button */
        pickButton = (ImageView)findViewById(R.id.actionbar_right);
        /* progress bar */
        progressBar = (ProgressBar)findViewById(R.id.progress_bar);
        /* loading progress */
        loadingView = findViewById(R.id.user_photo_view);
        /* status text on loading progress */
        statusText = (TextView)findViewById(R.id.status_text);
        /* moral title and button */
        headerPanel = findViewById(R.id.moral_status_header);

        pickButton.setOnClickListener(this);
        backButton.setOnClickListener(this);
        submitButton.setOnClickListener(this);

        backButton.setBackgroundResource(R.drawable.button_back);
        // Starts with the popup item background; showResult(true, null) replaces it with the
        // commit drawable.
        submitButton.setBackgroundResource(R.drawable.menu_popup_item_background);

        // Score mode hides the photo header and pick button, shows the moral panel over a fixed
        // background and opens the empty input view.
        if (isScoreMode()) {
            headerPanel.setVisibility(View.GONE);
            pickButton.setVisibility(View.GONE);
            moralPanel.setVisibility(View.VISIBLE);
            previewImage.setImageResource(R.drawable.bg_score);
            showResult(true, null);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    /**
     * Checks cropUri first, then cameraFile, and posts 307 or 308 for at most one of them,
     * matching onSaveInstanceState, which writes at most one key.
     */
    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        if (savedInstanceState != null && (cropUri = savedInstanceState.getParcelable("imgPath")) != null) {
            handler.sendEmptyMessage(307);
        } else if (savedInstanceState != null && (cameraFile = (File)savedInstanceState.getSerializable("camerafile")) != null) {
            handler.sendEmptyMessage(308);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Only one key is written, and cropUri takes priority when both are set.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        if (cropUri != null) {
            outState.putParcelable("imgPath", cropUri);
        } else if (cameraFile != null) {
            outState.putSerializable("camerafile", cameraFile);
        }
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    /**
     * Any result other than RESULT_OK, such as a cancel, is ignored and leaves the static fields
     * unchanged.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode != RESULT_OK)
            return;
        switch (requestCode) {
            case 22112:
                // A camera result is used only when the photo file exists.
                if (cameraFile != null && cameraFile.exists()) {
                    // With no cropper the photo is used as taken.
                    if (!startCrop(cameraFile.getAbsolutePath())) {
                        handleImageUri(Uri.fromFile(cameraFile));
                    }
                    // Cleared only after the photo is handed on, so it stays set when the file is
                    // missing.
                    cameraFile = null;
                }
                break;
            case 22113:
                if (data == null || data.getData() == null) {
                    return;
                }
                final Uri uri = data.getData();
                String imgPath;
                // Only the DATA column is asked for.
                Cursor cursor = getContentResolver().query(
                        uri,
                        new String[] {
                                MediaStore.Images.ImageColumns.DATA
                        },
                        null,
                        null,
                        null);
                if (cursor != null) {
                    int idx = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
                    // The path is null when the cursor has no row or no DATA column.
                    imgPath = cursor.moveToFirst() && idx >= 0 ? cursor.getString(idx) : null;
                    cursor.close();
                    // A gallery pick goes through the same crop step as a camera shot. A null
                    // cursor, or one with no path, ends here with no message.
                    if (imgPath != null) {
                        // A false return is ignored here, so without a cropper a gallery pick goes
                        // no further.
                        startCrop(imgPath);
                    }
                }
                break;
            case 22114:
                // cropUri was set by startCrop before launch; it is cleared afterwards even when
                // null.
                if (cropUri != null) {
                    handleImageUri(cropUri);
                }
                cropUri = null;
                break;
            default:
                break;
        }
    }
}
