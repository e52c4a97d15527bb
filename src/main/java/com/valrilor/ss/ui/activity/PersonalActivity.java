/*
 * Account settings screen that shows the avatar, nickname and phone of the Member passed in its
 * extras and lets the user change the avatar and the nickname. Changes run through a chain of
 * screens started for a result. For the avatar, ChooseDialogActivity returns a choose_type: 0
 * opens the gallery picker and 1 the camera, which writes to a fixed temp file. Either image path
 * then goes to CropActivity, whose returned file is decoded and shown. For the nickname,
 * ModifyNickActivity returns the new name, which is shown if it is not empty.
 */
package com.valrilor.ss.ui.activity;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.valrilor.ss.R;
import com.valrilor.ss.base.BaseActivity;
import com.valrilor.ss.base.BaseAppCompatActivity;
import com.valrilor.ss.bean.ErrorBean;
import com.valrilor.ss.bean.Member;
import com.valrilor.ss.netstatus.NetUtils;
import com.valrilor.ss.utils.CommonUtils;
import com.valrilor.ss.utils.EventCenter;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;

import java.io.File;
import java.io.FileNotFoundException;

public class PersonalActivity extends BaseActivity {
	/**
	 * Each request code here differs from the others, so onActivityResult can tell which screen
	 * has returned.
	 */
	private static final int REQUEST_CODE_CHOOSE = 0x0b;
	public static final String MEMBER_INFO = "member_info";
	private Member mMember;
	/**
	 * The camera writes to external storage under imgs/tmp_avator.jpg; takeCarema and the camera
	 * result branch each rebuild this path from these two fields, so both must agree.
	 */
	private String localTempImgDir = "imgs";
	private String localTempImgFileName = "tmp_avator.jpg";
	private static final int GET_IMAGE_VIA_CAMERA = 0x16;
	private static final int GET_IMAGE_VIA_ALBUM = 0x21;
	private static final int MODIFY_AVATOR = 0x2c;
	private static final int MODIFY_NICK_NAME = 0x37;
	@Bind(R.id.avator_img)
	ImageView mAvatorImg;
	@Bind(R.id.nickname_txt)
	TextView mNickTxt;
	@Bind(R.id.phone_txt)
	TextView mPhoneTxt;

	@Override
	public void showBusinessError(ErrorBean errorBean) {

	}

	@Override
	protected boolean isApplyKitKatTranslucency() {
		return false;
	}

	@Override
	protected void getBundleExtras(Bundle extras) {
		// initViewsAndEvents reads mMember without a null check, so whoever starts this screen
		// must put a Member under MEMBER_INFO.
		mMember = (Member) extras.getSerializable(MEMBER_INFO);
	}

	@Override
	protected int getContentViewLayoutID() {
		return R.layout.act_personal_layout;
	}

	@Override
	protected void onEventComming(EventCenter eventCenter) {

	}

	@Override
	protected View getLoadingTargetView() {
		// Returning null gives the base class no view to show loading states on.
		return null;
	}

	@Override
	protected void initViewsAndEvents() {
		setTitle("账号设置");
		// With an empty face URL no load starts, and the avatar keeps the image set by the layout.
		if (!CommonUtils.isEmpty(mMember.getContent_face())) {
			ImageLoader.getInstance().displayImage(mMember.getContent_face(), mAvatorImg, getDisplayOptions());
		}
		mNickTxt.setText(CommonUtils.isEmpty(mMember.getContent_name()) ? "" : mMember.getContent_name());
		mPhoneTxt.setText(CommonUtils.isEmpty(mMember.getContent_user()) ? "" : mMember.getContent_user());
		// The back arrow always reports RESULT_OK, even when nothing was changed here.
		mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				setResult(RESULT_OK);
				finish();
			}
		});
	}

	private DisplayImageOptions getDisplayOptions() {
		// The default avatar drawable is shown while loading, for an empty URI and on failure. A
		// corner radius of 1000 px exceeds half of a usual avatar's size, so the image is drawn
		// fully rounded.
		return new DisplayImageOptions.Builder()
				.showImageOnLoading(R.drawable.avator_default)
				.showImageForEmptyUri(R.drawable.avator_default)
				.showImageOnFail(R.drawable.avator_default)
				.cacheInMemory(true)
				.bitmapConfig(Bitmap.Config.RGB_565)
				.imageScaleType(ImageScaleType.EXACTLY_STRETCHED)
				.cacheOnDisk(true)
				.considerExifParams(true)
				.displayer(new RoundedBitmapDisplayer(1000))
				.build();
	}

	@Override
	protected void onNetworkConnected(NetUtils.NetType netType) {

	}

	@Override
	protected void onNetworkDisConnected() {

	}

	@Override
	protected boolean isApplyStatusBarTranslucency() {
		return false;
	}

	@Override
	protected boolean isBindEventBusHere() {
		return false;
	}

	@Override
	protected boolean toggleOverridePendingTransition() {
		return true;
	}

	@Override
	protected BaseAppCompatActivity.TransitionMode getOverridePendingTransitionMode() {
		return BaseAppCompatActivity.TransitionMode.RIGHT;
	}

	@OnClick(R.id.avator_layout)
	void choose() {
		readyGoForResult(ChooseDialogActivity.class, REQUEST_CODE_CHOOSE);
	}

	@OnClick(R.id.nick_layout)
	void editNick() {
		readyGoForResult(ModifyNickActivity.class, MODIFY_NICK_NAME);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (requestCode == REQUEST_CODE_CHOOSE) {
			if (resultCode == RESULT_OK) {
				// A missing choose_type reads as 0 and opens the gallery; values other than 0 and
				// 1 start nothing.
				int choose_type = data.getIntExtra("choose_type", 0);
				if (choose_type == 0) {
					getAlbum();
				} else if (choose_type == 1) {
					takeCarema();
				}
			}
		} else if (requestCode == GET_IMAGE_VIA_CAMERA) {
			if (resultCode == RESULT_OK) {
				// EXTRA_OUTPUT made the camera write its photo to this file, so the result intent
				// is not read here.
				File f = new File(Environment.getExternalStorageDirectory() + "/" + localTempImgDir + "/" + localTempImgFileName);
				try {
					// insertImage copies the photo into the media store and its returned URI is
					// not kept. If the file is missing, the exception is only logged and cropping
					// is not started.
					Uri.parse(MediaStore.Images.Media.insertImage(getContentResolver(), f.getAbsolutePath(), null, null));
					Bundle bundle = new Bundle();
					bundle.putString("file_path", f.getAbsolutePath());
					readyGoForResult(CropActivity.class, MODIFY_AVATOR, bundle);
				} catch (FileNotFoundException e) {
					e.printStackTrace();
				}
			}
		} else if (requestCode == GET_IMAGE_VIA_ALBUM) {
			if (resultCode == RESULT_OK && data != null) {
				Uri selectedImage = data.getData();
				String[] filePathColumns = {MediaStore.Images.Media.DATA};
				// The content URI from the picker is turned into a file path by reading the DATA
				// column of the first row.
				Cursor c = getContentResolver().query(selectedImage, filePathColumns, null, null, null);
				c.moveToFirst();
				int columnIndex = c.getColumnIndex(filePathColumns[0]);
				String picturePath = c.getString(columnIndex);
				c.close();
				Bundle bundle = new Bundle();
				bundle.putString("file_path", picturePath);
				readyGoForResult(CropActivity.class, MODIFY_AVATOR, bundle);
			}
		} else if (requestCode == MODIFY_AVATOR) {
			if (resultCode == RESULT_OK && data != null) {
				// CropActivity returns the path of the cropped image. It is only shown here.
				Bitmap bm = BitmapFactory.decodeFile(data.getStringExtra(CropActivity.FILE_PATH));
				mAvatorImg.setImageBitmap(bm);
			}
		} else if (requestCode == MODIFY_NICK_NAME) {
			if (resultCode == RESULT_OK && data != null) {
				String name = data.getStringExtra("nick_name");
				// An empty or null name leaves the old nickname shown.
				if (!CommonUtils.isEmpty(name)) {
					mNickTxt.setText(name);
				}
			}
		}
		// The base class receives every result, whether it matched here or not.
		super.onActivityResult(requestCode, resultCode, data);
	}

	private void getAlbum() {
		Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
		startActivityForResult(intent, GET_IMAGE_VIA_ALBUM);
	}

	private void takeCarema() {
		// The camera path needs external storage mounted; without it only a toast is shown.
		if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
			try {
				File dir = new File(Environment.getExternalStorageDirectory() + "/" + localTempImgDir);
				if (!dir.exists()) {
					dir.mkdirs();
				}
				// 跳转到系统照相机
				Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
				// 设置系统相机拍摄照片完成后图片文件的存放地址
				File f = new File(dir, localTempImgFileName);
				Uri u = Uri.fromFile(f);
				// With EXTRA_OUTPUT set, the camera saves the full image to the given file instead
				// of returning data in the result intent.
				cameraIntent.putExtra(MediaStore.Images.Media.ORIENTATION, 0);
				cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, u);
				startActivityForResult(cameraIntent, GET_IMAGE_VIA_CAMERA);
			} catch (ActivityNotFoundException e) {
				CommonUtils.makeEventToast(this, "没有找到储存目录", false);
			}
		} else {
			CommonUtils.makeEventToast(this, "没有储存卡", false);
		}
	}
}
