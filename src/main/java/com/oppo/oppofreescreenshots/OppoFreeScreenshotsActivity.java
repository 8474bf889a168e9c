/*
 * Hosts an editor for one image file whose path arrives in the "img_path" extra, while "img_land"
 * picks the landscape or portrait layout and locks the orientation to match. The drawing view
 * loads, cuts, draws on, undoes and saves the image. This activity wires the buttons to it,
 * enables save only while the view reports edits, and opens a grid popup for choosing a cut or
 * draw type. mCurChoice is shared state: the cut and scrawl buttons set it before building the
 * adapter, and both the adapter and the popup's click handler read it. A missing or unloadable
 * file ends the activity with a toast, checked at create, at restart and by a background check on
 * every resume.
 */
package com.oppo.oppofreescreenshots;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.oppo.oppofreescreenshots.OppoFreeDrawView.OnEditedListener;

import java.io.File;

public class OppoFreeScreenshotsActivity extends Activity {
    private static final String IMAGE_FILE_LOCATION = "file:///sdcard/aaa/result.jpg";
    private Uri imageUri;
    private OppoFreeDrawView mOppoFreeDrawView;
    private String mFilePath;
    private ImageButton mUndo;
    private Button mCutBtn;
    private Button mScrawlBtn;
    private Button mSave;
    private Button mShare;
    private Button mCancel;
    private PopupWindow popupWindow;
    private GridViewAdapter mAdapter;
    private LinearLayout layout;
    /**
     * The two choice values are the case labels that the adapter, the item click handler and
     * showPopupWindow switch on, so they must stay distinct.
     */
    private final int CUT_CHOICE_DIALOG = 0x00;
    private final int DRAW_CHOICE_DIALOG = 0x01;
    /**
     * Item count above which the landscape popup uses the wider draw layout: the cut list has 2
     * entries and the draw list 4, so 4 > 2 selects the draw layout and 2 selects the cut layout.
     */
    private final int MIN_FUNCTION_ITEM = 0x02;

    /**
     * Written by loadDimens on every create; being static, it holds the value loaded by the most
     * recently created instance.
     */
    public static int mStrokeWidth;

    /**
     * Default popup offsets; loadDimens overwrites only the set for the current orientation from
     * dimension resources, so the other set keeps these literals.
     */
    private int CUT_CHOICE_DIALOG_POS_X = 50;
    private int CUT_CHOICE_DIALOG_POS_Y = 560;

    private int DRAW_CHOICE_DIALOG_POS_X = 255;
    private int DRAW_CHOICE_DIALOG_POS_Y = 470;

    private int CUT_CHOICE_DIALOG_POS_X_LAND = 45;
    private int CUT_CHOICE_DIALOG_POS_Y_LAND = 135;

    private int DRAW_CHOICE_DIALOG_POS_X_LAND = 250;
    private int DRAW_CHOICE_DIALOG_POS_Y_LAND = 45;

    /**
     * Recomputed on every showPopupWindow call from the orientation-specific offsets above.
     */
    private int mCutPopX;
    private int mCutPopY;
    private int mDrawPopX;
    private int mDrawPopY;

    /**
     * Popup sizes stay 0 until loadDimens; only the portrait or the landscape group is filled, and
     * showPopupWindow reads only the group matching mLandscapeMode.
     */
    private int mPopCutWidth;
    private int mPopCutHeight;

    private int mPopDrawWidth;
    private int mPopDrawHeight;

    private int mPopCutWidthLand;
    private int mPopCutHeightLand;

    private int mPopDrawWidthLand;
    private int mPopDrawHeightLand;

    private int mCurChoice = CUT_CHOICE_DIALOG;
    private ProgressDialog mSavingDialog;
    private static final int REFRESH_PAGE = 1;

    /**
     * iconCutId and textCutId are parallel: a grid position indexes both and is also the value
     * passed to setFreeCutType. getCount uses the text array's length, so the icon array must be
     * at least as long.
     */
    private int[] iconCutId = {
            R.drawable.oppo_cut_free_background,
            R.drawable.oppo_cut_rectangle_background
    };

    private int[] textCutId = {
            R.string.oppo_circle_cut_text,
            R.string.oppo_rect_cut_text
    };

    /**
     * Parallel to textDrawId; each grid position indexes both arrays and is passed unchanged to
     * setFreeDrawType.
     */
    private int[] iconDrawId = {
            R.drawable.oppo_draw_free_background,
            R.drawable.oppo_draw_rectangle_background,
            R.drawable.oppo_draw_arrow_background,
            R.drawable.oppo_draw_circle_background
    };

    private int[] textDrawId = {
            R.string.oppo_free_draw_text,
            R.string.oppo_rect_draw_text,
            R.string.oppo_arrow_draw_text,
            R.string.oppo_circle_draw_text
    };

    /**
     * Read once from the intent; it selects the layout, the locked orientation, the dimension set,
     * the button backgrounds and the popup layout.
     */
    private boolean mLandscapeMode = false;

    /**
     * Built during construction on the main thread, so messages run there; the resume check posts
     * REFRESH_PAGE here so the toast and finish happen on the UI thread instead of the checking
     * thread.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
            case REFRESH_PAGE:
                Toast.makeText(OppoFreeScreenshotsActivity.this, R.string.file_no_exist,
                        Toast.LENGTH_SHORT).show();
                finish();
                break;
            default:
                break;
            }
        }
    };

    /**
     * Created lazily by generateSaveNote and reused, so repeated share taps show the same toast.
     */
    Toast mToast = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init();
    }

    /**
     * Order matters here: the content view must be set before any findViewById, loadDimens must
     * run before a popup can open, and the file path must reach the view before initPanel loads
     * it.
     */
    private void init() {
        getWindow()
                .setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                        WindowManager.LayoutParams.FLAG_FULLSCREEN);
        Intent intent = getIntent();
        mFilePath = intent.getStringExtra("img_path");
        mLandscapeMode = intent.getBooleanExtra("img_land", false);

        if (mLandscapeMode) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            setContentView(R.layout.activity_oppo_free_screenshots_land);
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            setContentView(R.layout.activity_oppo_free_screenshots);
        }

        loadDimens();
        imageUri = Uri.parse(IMAGE_FILE_LOCATION);
        mOppoFreeDrawView = findViewById(R.id.oppo_free_draw_panel);
        mOppoFreeDrawView.setFilePath(mFilePath);

        // If loading fails, finish() only schedules the close, so the listener setup below still
        // runs.
        try {
            mOppoFreeDrawView.initPanel();
        } catch (Exception e) {
            Toast.makeText(OppoFreeScreenshotsActivity.this, R.string.file_no_exist,
                    Toast.LENGTH_SHORT).show();
            finish();
        }

        mUndo = findViewById(R.id.oppo_undo);
        mUndo.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                mOppoFreeDrawView.undo();
            }
        });

        mCutBtn = findViewById(R.id.oppo_cut);
        mCutBtn.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                // The choice is set before the adapter is created because getCount reads
                // mCurChoice, and showPopupWindow picks its layout from that count.
                changeFunBtnBackground(true);
                mCurChoice = CUT_CHOICE_DIALOG;
                mAdapter = new GridViewAdapter();
                showPopupWindow();
            }
        });

        mScrawlBtn = findViewById(R.id.oppo_scrawl);
        mScrawlBtn.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                changeFunBtnBackground(false);
                mCurChoice = DRAW_CHOICE_DIALOG;
                mAdapter = new GridViewAdapter();
                showPopupWindow();
            }
        });

        mSave = findViewById(R.id.oppo_save);
        // Save starts disabled when the view has no edits; the listener below enables and disables
        // it from then on.
        if (!mOppoFreeDrawView.isEdited()) {
            mSave.setEnabled(false);
            mSave.setPressed(false);
            mSave.setTextColor(getResources()
                    .getColor(R.color.oppo_free_screenshot_bottom_btn_unenabled));
        }

        mOppoFreeDrawView.setOnEditedListener(new OnEditedListener() {
            @Override
            public void OnEdited() {
                // The state is re-read on each callback, so a callback after which the view
                // reports no edits disables save again.
                if (mOppoFreeDrawView.isEdited()) {
                    mSave.setEnabled(true);
                    mSave.setTextColor(getResources().getColor(R.color.oppo_free_screenshot_bottom_textcolor));
                } else {
                    mSave.setEnabled(false);
                    mSave.setPressed(false);
                    mSave.setTextColor(getResources().getColor(R.color.oppo_free_screenshot_bottom_btn_unenabled));
                }
            }
        });

        mSave.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                // Saves on the UI thread, shows the save button in its pressed color, then closes
                // the editor.
                mOppoFreeDrawView.saveToSDCard();
                updateButtonTextColor(v.getId());
                finish();
            }
        });

        mShare = findViewById(R.id.oppo_share);
        mShare.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The saving toast appears only when there are edits; the share runs either way.
                if (mOppoFreeDrawView.isEdited()) {
                    generateSaveNote();
                }
                updateButtonTextColor(v.getId());
                handleImageSave();
            }
        });

        mCancel = findViewById(R.id.oppo_cancel);
        mCancel.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                updateButtonTextColor(v.getId());
                finish();
            }
        });
        // Puts share and cancel in their normal color at startup without touching save, so the
        // disabled color set above is kept.
        updateButtonTextColor(View.NO_ID);
    }

    /**
     * Saves and shares on a new thread. If saveToSDCard returns null, the original file at
     * mFilePath is shared instead. The file is sent as an ACTION_SEND stream Uri with type
     * image/jpeg, wrapped in a chooser titled with the share string.
     */
    private void handleImageSave() {
        Runnable r = new Runnable() {
            @Override
            public void run() {
                String saveFilePath = mOppoFreeDrawView.saveToSDCard();
                File file;
                if (saveFilePath != null) {
                    file = new File(saveFilePath);
                } else {
                    file = new File(mFilePath);
                }

                Intent shareIntent = new Intent();
                shareIntent.setAction(Intent.ACTION_SEND);
                shareIntent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(file));
                shareIntent.setType("image/jpeg");

                Intent chooserIntent = Intent.createChooser(shareIntent,
                        getString(R.string.oppo_share_text));
                startActivity(chooserIntent);
            }
        };
        Thread thread = new Thread(r);
        thread.start();
    }

    @Override
    protected void onRestart() {
        super.onRestart();

        // getIntent returns the intent stored by onNewIntent, so a different path delivered while
        // the activity was stopped is loaded here. The old bitmap is destroyed before the path
        // changes. With the same path nothing is reloaded and the current edits stay.
        String newPath = getIntent().getStringExtra("img_path");
        if (!mFilePath.equals(newPath)) {
            mOppoFreeDrawView.destroy();
            mOppoFreeDrawView.setFilePath(newPath);
            mFilePath = newPath;

            try {
                mOppoFreeDrawView.reInitBitmap();
            } catch (Exception e) {
                Toast.makeText(OppoFreeScreenshotsActivity.this, R.string.file_no_exist,
                        Toast.LENGTH_SHORT).show();
                finish();
            }
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replaces the stored intent so onRestart reads the latest "img_path" extra.
        setIntent(intent);
    }

    public void generateSaveNote() {
        if (mToast == null) {
            mToast = Toast.makeText(OppoFreeScreenshotsActivity.this, R.string.in_saving, Toast.LENGTH_SHORT);
        }
        mToast.show();
    }

    /**
     * Exactly one of the cut and scrawl buttons shows its pressed background; the landscape
     * drawables are used when mLandscapeMode is set.
     */
    private void changeFunBtnBackground(boolean isCut) {
        if (!mLandscapeMode) {
            if (isCut) {
                mCutBtn.setBackgroundResource(R.drawable.oppo_cut_pressed);
                mScrawlBtn.setBackgroundResource(R.drawable.oppo_draw_normal);
            } else {
                mCutBtn.setBackgroundResource(R.drawable.oppo_cut_normal);
                mScrawlBtn.setBackgroundResource(R.drawable.oppo_draw_pressed);
            }
        } else {
            if (isCut) {
                mCutBtn.setBackgroundResource(R.drawable.oppo_cut_pressed_land);
                mScrawlBtn.setBackgroundResource(R.drawable.oppo_draw_normal_land);
            } else {
                mCutBtn.setBackgroundResource(R.drawable.oppo_cut_normal_land);
                mScrawlBtn.setBackgroundResource(R.drawable.oppo_draw_pressed_land);
            }
        }
    }

    /**
     * Requires mAdapter to be built for the current mCurChoice first. Each call inflates a fresh
     * layout and creates a new PopupWindow. In landscape the layout depends on the item count;
     * portrait uses one layout and sets its background in code.
     */
    public void showPopupWindow() {
        int count = mAdapter.getCount();
        if (mLandscapeMode) {
            if (count > MIN_FUNCTION_ITEM) {
                layout = (LinearLayout) LayoutInflater.from(this).inflate(
                        R.layout.oppo_free_cut_select_dialog_land_draw, null);
            } else {
                layout = (LinearLayout) LayoutInflater.from(this).inflate(
                        R.layout.oppo_free_cut_select_dialog_land_cut, null);
            }
        } else {
            layout = (LinearLayout) LayoutInflater.from(this).inflate(
                    R.layout.oppo_free_cut_select_dialog, null);
            layout.setBackgroundResource(R.drawable.oppo_free_fun_select_dialog_bg);
        }

        GridView gridView = layout.findViewById(R.id.oppo_free_gridview);
        // A transparent selector hides the grid's default highlight on the chosen item.
        gridView.setSelector(new ColorDrawable(Color.TRANSPARENT));
        gridView.setAdapter(mAdapter);
        gridView.setOnItemClickListener(new OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                switch (mCurChoice) {
                case CUT_CHOICE_DIALOG: {
                    // The grid position is passed straight through as the type index, so item
                    // order must match the view's type numbering.
                    mOppoFreeDrawView.setFreeCutType(position);
                    break;
                }
                case DRAW_CHOICE_DIALOG: {
                    mOppoFreeDrawView.setFreeDrawType(position);
                    break;
                }
                default:
                    break;
                }
                // Closes the popup as soon as a type is chosen.
                popupWindow.dismiss();
            }
        });

        popupWindow = new PopupWindow(this);
        // A non-null background, together with outside-touchable and focusable, lets a touch
        // outside the popup or the back key dismiss it.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());

        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);

        popupWindow.setContentView(layout);

        // Copies the offsets for the current orientation into the values used below.
        if (!mLandscapeMode) {
            mCutPopX = CUT_CHOICE_DIALOG_POS_X;
            mCutPopY = CUT_CHOICE_DIALOG_POS_Y;
            mDrawPopX = DRAW_CHOICE_DIALOG_POS_X;
            mDrawPopY = DRAW_CHOICE_DIALOG_POS_Y;
        } else {
            mCutPopX = CUT_CHOICE_DIALOG_POS_X_LAND;
            mCutPopY = CUT_CHOICE_DIALOG_POS_Y_LAND;
            mDrawPopX = DRAW_CHOICE_DIALOG_POS_X_LAND;
            mDrawPopY = DRAW_CHOICE_DIALOG_POS_Y_LAND;
        }

        switch (mCurChoice) {
        case CUT_CHOICE_DIALOG: {
            if (!mLandscapeMode) {
                popupWindow.setWidth(mPopCutWidth);
                popupWindow.setHeight(mPopCutHeight);
            } else {
                popupWindow.setWidth(mPopCutWidthLand);
                popupWindow.setHeight(mPopCutHeightLand);
            }
            // The anchor view only supplies the window token. With CENTER_HORIZONTAL, x shifts the
            // popup away from the horizontal center and y is measured from the top of the window.
            popupWindow.showAtLocation((View) findViewById(R.id.oppo_cut),
                    Gravity.CENTER_HORIZONTAL, mCutPopX, mCutPopY);
            break;
        }
        case DRAW_CHOICE_DIALOG: {
            if (!mLandscapeMode) {
                popupWindow.setWidth(mPopDrawWidth);
                popupWindow.setHeight(mPopDrawHeight);
            } else {
                popupWindow.setWidth(mPopDrawWidthLand);
                popupWindow.setHeight(mPopDrawHeightLand);
            }
            popupWindow.showAtLocation((View) findViewById(R.id.oppo_scrawl),
                    Gravity.CENTER_HORIZONTAL, mDrawPopX, mDrawPopY);
            break;
        }
        default:
            break;
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Returns true without adding any items.
        return true;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (event.getKeyCode()) {
        case KeyEvent.KEYCODE_BACK:
            // A non-empty SAVED_PATH on the view asks for confirmation before leaving; otherwise
            // back keeps its default behavior.
            if (mOppoFreeDrawView.SAVED_PATH.size() > 0) {
                createDialog();
                // Consume the key so the activity stays open while the exit dialog is shown
                return true;
            }
            break;
        default:
            break;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Resets the share and cancel colors when returning, for example after the share chooser
        // closes.
        updateButtonTextColor(View.NO_ID);

        // The file-existence check runs on a separate thread; only a missing bitmap posts
        // REFRESH_PAGE, which shows a toast and closes the activity.
        Runnable r = new Runnable() {
            @Override
            public void run() {
                if (mOppoFreeDrawView.isBitmapNotExist()) {
                    mHandler.sendEmptyMessage(REFRESH_PAGE);
                }
            }
        };
        Thread thread = new Thread(r);
        thread.start();
    }

    /**
     * The stroke width is always loaded; the popup sizes and offsets are loaded only for the
     * current orientation, matching what showPopupWindow later reads.
     */
    public void loadDimens() {
        Resources r = getResources();
        mStrokeWidth = r.getDimensionPixelSize(R.dimen.oppo_draw_width);
        if (!mLandscapeMode) {
            mPopDrawWidth = r.getDimensionPixelSize(R.dimen.pop_width_draw);
            mPopDrawHeight = r.getDimensionPixelSize(R.dimen.pop_height_draw);

            mPopCutWidth = r.getDimensionPixelSize(R.dimen.pop_width_cut);
            mPopCutHeight = r.getDimensionPixelSize(R.dimen.pop_height_cut);

            CUT_CHOICE_DIALOG_POS_X = r.getDimensionPixelSize(R.dimen.cut_x);
            CUT_CHOICE_DIALOG_POS_Y = r.getDimensionPixelSize(R.dimen.cut_y);

            DRAW_CHOICE_DIALOG_POS_X = r.getDimensionPixelSize(R.dimen.draw_x);
            DRAW_CHOICE_DIALOG_POS_Y = r.getDimensionPixelSize(R.dimen.draw_y);
        } else {
            mPopDrawWidthLand = r.getDimensionPixelSize(R.dimen.pop_width_draw_land);
            mPopDrawHeightLand = r.getDimensionPixelSize(R.dimen.pop_height_draw_land);

            mPopCutWidthLand = r.getDimensionPixelSize(R.dimen.pop_width_cut_land);
            mPopCutHeightLand = r.getDimensionPixelSize(R.dimen.pop_height_cut_land);

            CUT_CHOICE_DIALOG_POS_X_LAND = r.getDimensionPixelSize(R.dimen.cut_x_land);
            CUT_CHOICE_DIALOG_POS_Y_LAND = r.getDimensionPixelSize(R.dimen.cut_y_land);

            DRAW_CHOICE_DIALOG_POS_X_LAND = r.getDimensionPixelSize(R.dimen.draw_x_land);
            DRAW_CHOICE_DIALOG_POS_Y_LAND = r.getDimensionPixelSize(R.dimen.draw_y_land);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Releases the view's image resources when the activity is destroyed.
        mOppoFreeDrawView.destroy();
    }

    /**
     * Rows are derived from mCurChoice when the grid asks for them, so a new adapter is created
     * each time a popup opens.
     */
    private class GridViewAdapter extends BaseAdapter {

        public class ViewHolder {
            ImageView imageView;
            TextView text;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder viewHolder;

            // Inflates a row and caches its icon and label in a holder only when there is no
            // recycled view; a recycled row reuses the holder stored in its tag.
            if (convertView == null) {
                convertView = LayoutInflater.from(getBaseContext()).inflate(
                        R.layout.oppo_free_function_select_item, null);

                viewHolder = new ViewHolder();
                viewHolder.imageView = convertView.findViewById(R.id.oppo_fun_icon);
                viewHolder.text = convertView.findViewById(R.id.oppo_fun_text);

                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }

            // The position indexes the parallel text and icon arrays; any other choice value
            // leaves a recycled row's old contents unchanged.
            switch (mCurChoice) {
            case CUT_CHOICE_DIALOG: {
                viewHolder.text.setText(getResources().getString(textCutId[position]));
                viewHolder.imageView.setBackgroundResource(iconCutId[position]);
                break;
            }
            case DRAW_CHOICE_DIALOG: {
                viewHolder.text.setText(getResources().getString(textDrawId[position]));
                viewHolder.imageView.setBackgroundResource(iconDrawId[position]);
                break;
            }
            default:
                break;
            }

            return convertView;
        }

        @Override
        public long getItemId(int position) {
            // The position itself serves as both the id and the item, since rows are identified
            // only by their index.
            return position;
        }

        @Override
        public Object getItem(int position) {
            return position;
        }

        @Override
        public int getCount() {
            // For an unknown choice the count falls back to the cut list's length, 2.
            int length = 0;
            switch (mCurChoice) {
            case CUT_CHOICE_DIALOG: {
                length = textCutId.length;
                break;
            }
            case DRAW_CHOICE_DIALOG: {
                length = textDrawId.length;
                break;
            }
            default:
                length = textCutId.length;
                break;
            }
            return length;
        }
    }

    /**
     * The negative button's empty listener just lets the dialog dismiss; the positive button
     * closes the editor without saving.
     */
    public void createDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(R.string.exit_title);
        builder.setMessage(R.string.exit_message);
        builder.setNegativeButton(R.string.exit_cancel, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
            }
        });
        builder.setPositiveButton(R.string.exit_ok, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                finish();
            }
        });
        builder.create().show();
    }

    /**
     * Paints the tapped button in the press color and the others in the normal color. The share
     * branch leaves save and cancel-only paths as coded. Any other id, such as View.NO_ID, resets
     * only share and cancel.
     */
    public void updateButtonTextColor(int id) {
        int pressColor = getResources().getColor(R.color.oppo_free_screenshot_bottom_textcolor_press);
        int normalColor = getResources().getColor(R.color.oppo_free_screenshot_bottom_textcolor);

        if (id == R.id.oppo_save) {
            mSave.setTextColor(pressColor);
            mShare.setTextColor(normalColor);
            mCancel.setTextColor(normalColor);
        } else if (id == R.id.oppo_share) {
            mShare.setTextColor(pressColor);
            mCancel.setTextColor(normalColor);
        } else if (id == R.id.oppo_cancel) {
            mSave.setTextColor(normalColor);
            mShare.setTextColor(normalColor);
            mCancel.setTextColor(pressColor);
        } else {
            mShare.setTextColor(normalColor);
            mCancel.setTextColor(normalColor);
        }
    }
}
