/*
 * Loads the signed-in user's stored resume from the server into an editable personal-details form
 * and saves the whole form back. The form holds a name, split birth-date fields, four fixed-choice
 * spinners, residence and household address, and two photos. Spinner listeners, the two-step
 * province/city dialog and the photo upload callbacks all write into shared string fields. upDate
 * reads those fields, not the widgets, except for the name and birth date. initView must run
 * before initData, and saving is refused until the stored resume has filled the form. Photos go
 * through camera or gallery, then a crop, then an immediate upload whose returned URL is kept for
 * the next save.
 */
package com.dratevex.ResumeArtifact.ui;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.AdapterView.OnItemSelectedListener;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.dratevex.ResumeArtifact.R;
import com.dratevex.ResumeArtifact.http.BaseAPI;
import com.dratevex.ResumeArtifact.model.UserAll;
import com.dratevex.ResumeArtifact.model.UserPass;
import com.dratevex.ResumeArtifact.ui.base.BaseActivity;
import com.dratevex.ResumeArtifact.utils.CityUtil;
import com.dratevex.ResumeArtifact.utils.FileUtil;
import com.dratevex.ResumeArtifact.utils.ToastManager;
import com.dratevex.ResumeArtifact.view.LoadingDialog;
import com.dratevex.ResumeArtifact.view.SelectPicPopupWindow;

import java.io.File;

import org.json.JSONException;
import org.json.JSONObject;

public class PersonalActivity extends BaseActivity implements OnClickListener{

	private Button Title_Back_Btn;
	private TextView Title_Text;
	
	/**
	 * The arrays serve both as adapter data and as lookup tables for index(). A stored value that
	 * does not exactly equal an entry restores to position 0.
	 */
	private Spinner sexSpinner,degreeSpinner,identitySpinner,marriageSpinner;
	private String[] sexs = {"男","女"};
	private String[] degrees = {"博后","博士","硕士","本科","大专","中专","中技","高中","初中"};
	private String[] identitys = {"群众及其他","民主党派","共青团员","中共党员"};
	private String[] marriages = {"已婚","未婚"};
	/**
	 * These are written only by the spinner listeners in initView and read by upDate. Each stays
	 * null until its spinner reports a selection.
	 */
	private String sexStr,degreeSrt,identitySrt,marriageSrt;
	
	private ArrayAdapter<String> sexAdapter,degreeAdapter,identityAdapter,marriageAdapter,cityAdapter;
	private LoadingDialog dialog;
	private Context mContext;
	private EditText username,birthYear,birthMonth,birthDay;
	private TextView live,account,send;
	/**
	 * lvStr and accountStr hold "province/city" text from the server or the city dialog. imageStr
	 * and lifeStr hold photo URLs from the server or from an upload. upDate sends all four as they
	 * are.
	 */
	private String accountStr,lvStr,imageStr,lifeStr;
	private ImageView imageView,lifeView;
	
	private Dialog shareDialog;
	private SelectPicPopupWindow menuWindow;
	/**
	 * Set by onClick before the picture popup opens. It decides which image view and which of
	 * imageStr or lifeStr a crop result and its upload update.
	 */
	private boolean life_update = false;
	/** Set once the stored resume has filled the form; saving waits for it. */
	private boolean loaded = false;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_personal);
		mContext = this;
		// Order matters, because the callback started in initData writes into the views that
		// initView looks up.
		initView();
		initData();
	}
	
	private void initData(){
		dialog = new LoadingDialog(mContext);
		dialog.show();
		
		// Only code 200 fills the form. Code 1 shows a toast, and any other code does nothing,
		// leaving loaded false. A missing key makes getString throw, so the form may be partly
		// filled and loaded stays false.
		BaseAPI.GetResumeDetail(UserPass.getInstance().getUserid(), new RequestCallBack<String>() {

		    @Override
		    public void onSuccess(ResponseInfo<String> responseInfo) {
		    	if(dialog != null){
		    		dialog.dismiss();
		    	}
		    	try{
		    		String ResultString = responseInfo.result.toString();
		    		Log.d("Sen", ResultString);
		    		UserAll Data = JSON.parseObject(ResultString,UserAll.class);
					if(Data.getError().getCode() == 1){
						ToastManager.getInstance().showToast(mContext, "获取简历信息失败");
					}else if(Data.getError().getCode() == 200){
						JSONObject result = new JSONObject(Data.getResult());
						username.setText(result.getString("fullname"));
						setBirthEdit(result.getString("birth"));
						// The selection listeners attached in initView copy the chosen entry into
						// sexStr and the other selection fields, so later saves send the restored
						// values.
						setSpinnerIndex(sexSpinner,sexs, result.getString("sex"));
						setSpinnerIndex(degreeSpinner, degrees, result.getString("education"));
						setSpinnerIndex(marriageSpinner, marriages, result.getString("marriage"));
						live.setText(lvStr = result.getString("residence"));
						account.setText(accountStr = result.getString("householdaddress"));
						imageStr = result.getString("photo");
						lifeStr = result.getString("photo_thumb");
						ImageLoader.getInstance().displayImage(imageStr, imageView);
						ImageLoader.getInstance().displayImage(lifeStr, lifeView);
						setSpinnerIndex(identitySpinner, identitys, result.getString("party"));
						// This is reached only after every field was read without an exception, so
						// a partly read response never enables saving.
						loaded = true;
					}
		    	}catch(Exception e){
		    			e.printStackTrace();
		    	}
		    }

		    @Override
		    public void onFailure(HttpException error, String msg) {
		    	if(dialog != null){
		    		dialog.dismiss();
		    	}
		    	ToastManager.getInstance().showToast(mContext, "获取简历信息失败");
		    }
		});
	}
	
	/**
	 * A new loading dialog replaces the field's previous one. Code 200 closes the activity, code 1
	 * only shows a toast, and other codes just dismiss the dialog.
	 */
	private void upDate(){
		dialog = new LoadingDialog(mContext);
		dialog.show();
		// org.json's put removes the key when the value is null, so any selection or URL never set
		// is left out of the request.
		JSONObject info = new JSONObject();
		try {
			info.put("userid", UserPass.getInstance().getUserid());
			info.put("fullname", username.getText().toString());
			info.put("sex", sexStr);
			info.put("birth", getBirthString());
			info.put("education", degreeSrt);
			info.put("marriage", marriageSrt);
			info.put("party", identitySrt);
			info.put("residence", lvStr);
			info.put("householdaddress", accountStr);
			info.put("photo", imageStr);
			info.put("photo_thumb", lifeStr);
		} catch (JSONException e1) {
			e1.printStackTrace();
		}
		
		BaseAPI.UpdateResume(info, new RequestCallBack<String>() {

		    @Override
		    public void onSuccess(ResponseInfo<String> responseInfo) {
		    	if(dialog != null){
		    		dialog.dismiss();
		    	}
		    	try{
		    		String ResultString = responseInfo.result.toString();
		    		Log.d("Sen", ResultString);
		    		UserAll Data = JSON.parseObject(ResultString,UserAll.class);
					if(Data.getError().getCode() == 1){
						ToastManager.getInstance().showToast(mContext, "个人信息保存失败");
					}else if(Data.getError().getCode() == 200){
						ToastManager.getInstance().showToast(mContext, "个人信息保存成功");
						finish();
					}
		    	}catch(Exception e){
		    			e.printStackTrace();
		    	}
		    }

		    @Override
		    public void onFailure(HttpException error, String msg) {
		    	if(dialog != null){
		    		dialog.dismiss();
		    	}
		    	ToastManager.getInstance().showToast(mContext, "个人信息保存失败");
            	Log.d("Sen", msg);
		    }
		});

	}
	
	private void initView(){
		Title_Text = (TextView) findViewById(R.id.title_text);
		Title_Text.setText("个人信息");
		Title_Back_Btn = (Button) findViewById(R.id.title_back);
		Title_Back_Btn.setOnClickListener(this);
		
		degreeSpinner = (Spinner) findViewById(R.id.degree);
		identitySpinner = (Spinner)findViewById(R.id.identity);
		marriageSpinner = (Spinner)findViewById(R.id.marriage);
		username = (EditText)findViewById(R.id.username);
		sexSpinner = (Spinner)findViewById(R.id.sex);
		birthYear = (EditText) findViewById(R.id.birth_year);
		birthMonth = (EditText) findViewById(R.id.birth_month);
		birthDay = (EditText) findViewById(R.id.birth_day);
		live = (TextView)findViewById(R.id.live);
		account = (TextView)findViewById(R.id.Account);
		send = (TextView)findViewById(R.id.send);
		imageView = (ImageView)findViewById(R.id.img);
		lifeView = (ImageView)findViewById(R.id.life_img);
		
		live.setOnClickListener(this);
		account.setOnClickListener(this);
		send.setOnClickListener(this);
		imageView.setOnClickListener(this);
		lifeView.setOnClickListener(this);
		
		sexAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, sexs);
    	degreeAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, degrees);
    	identityAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, identitys);
    	marriageAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, marriages);
    	sexAdapter.setDropDownViewResource(R.layout.select_dialog_item);
    	degreeAdapter.setDropDownViewResource(R.layout.select_dialog_item);
    	identityAdapter.setDropDownViewResource(R.layout.select_dialog_item);
    	marriageAdapter.setDropDownViewResource(R.layout.select_dialog_item);
    	
    	sexSpinner.setAdapter(sexAdapter);
    	degreeSpinner.setAdapter(degreeAdapter);
    	identitySpinner.setAdapter(identityAdapter);
    	marriageSpinner.setAdapter(marriageAdapter);
    	
    	// The position indexes the same array the adapter was built from, so it is always in
    	// range. onNothingSelected falls back to the first entry.
    	degreeSpinner.setOnItemSelectedListener(new OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> parent, View view,
					int position, long id) {
				degreeSrt = degrees[position];
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {
				degreeSrt = degrees[0];
			}
		});
    	
    	identitySpinner.setOnItemSelectedListener(new OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> parent, View view,
					int position, long id) {
				identitySrt = identitys[position];
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {
				identitySrt = identitys[0];
			}
		});
    	
    	marriageSpinner.setOnItemSelectedListener(new OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> parent, View view,
					int position, long id) {
				marriageSrt = marriages[position];
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {
				marriageSrt = marriages[0];
			}
		});
    	
    	sexSpinner.setOnItemSelectedListener(new OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> parent, View view,
					int position, long id) {
				sexStr = sexs[position];
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {
				sexStr = sexs[0];
			}
		});
    	
	}

	@Override
	public void onClick(View v) {
		// liveFlag tells the city dialog whether to store its result in lvStr (residence) or
		// accountStr (household address).
		switch (v.getId()) {
		case R.id.live:
			liveFlag = true;
			showLiveDialog(live);
			break;
		case R.id.Account:
			liveFlag = false;
			showLiveDialog(account);
			break;
		case R.id.img:
			life_update = false;
			menuWindow = new SelectPicPopupWindow(mContext, itemsOnClick);
	    	menuWindow.showAtLocation((View) findViewById(R.id.personal_layout), Gravity.BOTTOM
						| Gravity.CENTER_HORIZONTAL, 0, 0);
			break;
		case R.id.life_img:
			life_update = true;
			menuWindow = new SelectPicPopupWindow(mContext, itemsOnClick);
	    	menuWindow.showAtLocation((View) findViewById(R.id.personal_layout), Gravity.BOTTOM
						| Gravity.CENTER_HORIZONTAL, 0, 0);
			break;
		case R.id.send:
			doUpDate();
			break;
		// The cancel button lives in the city dialog's layout and is wired to this listener in
		// showLiveDialog.
		case R.id.cancel:
			shareDialog.dismiss();
			break;
		case R.id.title_back:
			finish();
			break;
		default:
			break;
		}
	
	}
	
	/**
	 * Month and day must be filled in, with month at most 12 and day at most 31. Year is not
	 * checked here; getBirthString defaults it. Nothing is saved until the stored resume has
	 * loaded, so defaults never overwrite it.
	 */
	private void doUpDate(){
		// For example, month "13" fails the range check and "ab" throws NumberFormatException;
		// both give the same toast. Month "02" with day "30" passes.
		String month = birthMonth.getText().toString();
		String day = birthDay.getText().toString();
		try {
			if(TextUtils.isEmpty(month) || TextUtils.isEmpty(day) || Integer.valueOf(month) > 12 || Integer.valueOf(day) > 31){
				ToastManager.getInstance().showToast(mContext, "出生日期格式错误");
			}else if(!loaded){
				ToastManager.getInstance().showToast(mContext, "获取简历信息失败");
			}else{
				upDate();
			}
		} catch (NumberFormatException e) {
			ToastManager.getInstance().showToast(mContext, "出生日期格式错误");
		}
	}
	/**
	 * cityFlag is false while the dialog lists provinces and true once it lists cities. liveFlag
	 * true means the residence field.
	 */
	private boolean cityFlag  = false;
	private boolean liveFlag = true;
	
	/**
	 * This is built in two taps, first the province and then "/" plus the city, for example "P"
	 * then "P/C".
	 */
	String cityStr = "";
	private void showLiveDialog(final TextView textView){
		// Any earlier dialog is cancelled, and cityFlag is reset so that every new dialog starts
		// at the province step.
		if(shareDialog != null){
			shareDialog.cancel();
		}
		cityFlag = false;
    	
    	View v = LayoutInflater.from(mContext).inflate(R.layout.city_dialog, null);
    	final ListView listview = (ListView) v.findViewById(R.id.listview);
    	//城市代码传null
		try {
			// The first level list comes from the "城市代码" array of CityUtil.dataJson after GetCity
			// is called with a null parent.
			CityUtil.GetCity(null,"城市代码");
			cityAdapter = new ArrayAdapter<String>(mContext, R.layout.city_item,R.id.text1,CityUtil.JsonToStringArray(CityUtil.dataJson.getJSONArray("城市代码"), 0));
		} catch (JSONException e) {
			e.printStackTrace();
		}
    	listview.setAdapter(cityAdapter);
    	v.findViewById(R.id.cancel).setOnClickListener(this);
    	listview.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				try {
					if (!cityFlag) {
						// The list is built from entries[position] while entries still holds the
						// provinces shown. The city step then reads entries[position] with "市名", so
						// entries must hold the listed cities after GetCity.
						cityAdapter = new ArrayAdapter<String>(mContext,
								R.layout.city_item, R.id.text1, CityUtil
								.JsonToStringArray(CityUtil.entries[position]
										.getJSONArray("市"), 1));
						cityStr = CityUtil.entries[position].getString("省");
						CityUtil.GetCity(CityUtil.entries[position], "市");
						listview.setAdapter(cityAdapter);
						cityFlag = true;
					} else {
						// The second tap completes the path, stores it in the field liveFlag
						// selects, shows it in the TextView that opened the dialog, and closes the
						// dialog.
						cityStr += "/" + CityUtil.entries[position].getString("市名");
						if(liveFlag){
							lvStr = cityStr;
						}else{
							accountStr = cityStr;
						}
						
						textView.setText(cityStr);
						shareDialog.dismiss();
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}

			}
		});
    	// shareDialog always points at the newest dialog, which is the one the cancel case in
    	// onClick dismisses.
    	shareDialog = new Dialog(mContext, R.style.loading_dialog);
    	shareDialog.setContentView(v);
    	shareDialog.show();
	}
	

	
	  private static final String IMAGE_FILE_NAME = "avatarImage.jpg";
	 
	  /**
	   * These codes route results in onActivityResult. A pick or a camera shot leads to a crop,
	   * and the crop leads to setPicToView.
	   */
	  private static final int REQUESTCODE_PICK =0; // 相册选图标记
	  private static final int REQUESTCODE_TAKE =1; // 相机拍照标记
	  private static final int REQUESTCODE_CUTTING =2; // 裁剪图片标记

  


	    @Override
	    public void onActivityResult(int requestCode, int resultCode, Intent data) {
	 
	      
	      switch (requestCode) {
	 
	      case REQUESTCODE_PICK:// 直接从相册获取
	        try {
	          // A cancelled pick can deliver null data. The NullPointerException is caught, so no
	          // crop starts.
	          startPhotoZoom(data.getData());
	        }catch(NullPointerException e)
	        {
	          e.printStackTrace();
	        }
	        break;
	 
	      case REQUESTCODE_TAKE:// 调用相机拍照
	        if (resultCode != RESULT_OK) {
	          break;
	        }
	        // This is the same external-storage path that the camera intent was given as
	        // EXTRA_OUTPUT in itemsOnClick.
	        File temp = new File(Environment.getExternalStorageDirectory()
	            + "/" + IMAGE_FILE_NAME);
	        startPhotoZoom(Uri.fromFile(temp));
	        break;
	 
	      case REQUESTCODE_CUTTING:// 取得裁剪后的图片
	        // data is null when the crop returns nothing, and then no upload happens.
	        if (data != null) {
	          setPicToView(data);
	        }
	        break;
	      }
	     
	        super.onActivityResult(requestCode, resultCode, data);
	    }
	 
	    /**
	     * 裁剪图片方法实现
	     *
	     * @param uri
	     */
	    public void startPhotoZoom(Uri uri) {
	 
	      // The crop asks for a 1:1, 300x300 image with return-data true, so the bitmap comes back
	      // in the result extras under "data", where setPicToView reads it.
	      Intent intent = new Intent("com.android.camera.action.CROP");
	      intent.setDataAndType(uri, "image/*");
	      // 设置裁剪
	      intent.putExtra("crop", "true");
	      // aspectX aspectY 是宽高的比例
	      intent.putExtra("aspectX", 1);
	      intent.putExtra("aspectY", 1);
	      // outputX outputY 是裁剪图片宽高
	      intent.putExtra("outputX", 300);
	      intent.putExtra("outputY", 300);
	      intent.putExtra("return-data", true);
	      startActivityForResult(intent, REQUESTCODE_CUTTING);
	    }
	 
	    /**
	     * 保存裁剪之后的图片数据
	     *
	     * @param picdata
	     */
	    private void setPicToView(Intent picdata) {
	      Bundle extras = picdata.getExtras();
	      if (extras != null) {
	        // The cropped bitmap is shown at once, before the upload. The path returned by
	        // FileUtil.saveFile is what UploadIcon receives.
	        Bitmap photo = extras.getParcelable("data");
	        Drawable drawable = new BitmapDrawable(null, photo);
	        String urlpath = FileUtil.saveFile(mContext, "temphead.jpg", photo);
	        if(life_update){
	        	lifeView.setImageDrawable(drawable);
	        }else{
	        	imageView.setImageDrawable(drawable);
	        }
	        
	        BaseAPI.UploadIcon(urlpath, new RequestCallBack<String>() {
 
              @Override
              public void onStart() {
                  super.onStart();
                  
                  Log.d("Home", "==== Upload 开始上传");
                  // The shared dialog field is reused, and a new LoadingDialog is made only when
                  // none exists yet.
                  if(dialog == null){

          			dialog = new LoadingDialog(mContext);
          		}
          		dialog.show();
              }
 
              @Override
              public void onSuccess(ResponseInfo<String> responseInfo) {
              if(dialog != null){
		    		dialog.dismiss();
		    	}
                try {
                  
                  Log.d("Home", "==== Upload result " +responseInfo.result);
                  JSONObject obj = new JSONObject(responseInfo.result);
                  JSONObject result = obj.getJSONObject("result");
                  // life_update is read when the response arrives, not when the upload started.
                  if(life_update){
                	  // Only the in-memory URL changes here. The server resume is updated only
                	  // when send triggers upDate.
                	  lifeStr = result.getString("url");
                  }else{
                	  imageStr = result.getString("url");
                  }
                 
                } catch (JSONException e) {
                  e.printStackTrace();
                  ToastManager.getInstance().showToast(mContext, "网络错误");
                }
              }
 
              @Override
              public void onFailure(HttpException error, String msg) {
            	  if(dialog != null){
		    		dialog.dismiss();
		    	}
                  
                  Log.d("Home", "==== Upload 上传失败");
                  ToastManager.getInstance().showToast(mContext, "网络错误");
              }
        });
	      }
	 
	 
	    }
	    
	    private OnClickListener itemsOnClick = new OnClickListener() {
			@Override
			public void onClick(View v) {
				// The popup closes first. Then the camera or gallery activity starts with a
				// request code that onActivityResult routes.
				menuWindow.dismiss();
				switch (v.getId()) {
				case R.id.takePhotoBtn:
				
					Intent intentFromCapture = new Intent(
						      MediaStore.ACTION_IMAGE_CAPTURE);
						      intentFromCapture.putExtra(
						        MediaStore.EXTRA_OUTPUT,
						        Uri.fromFile(new File(Environment
						            .getExternalStorageDirectory(),
						            IMAGE_FILE_NAME)));
						 
						    startActivityForResult(intentFromCapture,
						      REQUESTCODE_TAKE);
					break;
				case R.id.pickPhotoBtn:
					
					Intent intentFromGallery = new Intent(Intent.ACTION_PICK, null);
				      // 如果限制上传到服务器的图片类型时可以直接写如："image/jpeg 、 image/png等的类型"
				      intentFromGallery.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
				        "image/*");
				      startActivityForResult(intentFromGallery, REQUESTCODE_PICK);
					break;
				default:
					break;
				}
			}
		};
		
		
/**
 * For example, "1990-05-20" splits into 1990, 05 and 20. Fewer than three parts leaves the fields
 * unchanged, and extra parts are ignored.
 */
public void setBirthEdit(String str){
	if(!TextUtils.isEmpty(str)){
		String[] birthStr = str.split("-");
		if(birthStr != null && birthStr.length >= 3){
			birthYear.setText(birthStr[0]);
			birthMonth.setText(birthStr[1]);
			birthDay.setText(birthStr[2]);
		}
	}
	
}
		
/**
 * Empty parts get defaults without zero padding. For example, an empty year, month "3" and day "7"
 * give "1990-3-7".
 */
public String getBirthString(){
	String birthYS = birthYear.getText().toString();
	String birthMS = birthMonth.getText().toString();
	String birthDS = birthDay.getText().toString();
	if(TextUtils.isEmpty(birthYS)){
		birthYS = "1990";
	}
	if(TextUtils.isEmpty(birthMS)){
		birthMS = "1";
	}
	if(TextUtils.isEmpty(birthDS)){
		birthDS = "1";
	}
	return birthYS + "-" + birthMS + "-" + birthDS;
	
	
}

public void setSpinnerIndex(Spinner spinner,String[] strs,String str){
	spinner.setSelection(index(strs, str));
}

/**
 * This returns the first exact match, so "硕士" in degrees gives 2. A null array, an empty string or
 * no match all give 0, the first entry.
 */
public int index(String[] strs,String s){
	if(strs == null || TextUtils.isEmpty(s)){
		return 0;
	}
	for(int i = 0; i < strs.length;i++){
		if(strs[i].equals(s)){
			return i;
		}
	}
	return 0;
}
		
}
