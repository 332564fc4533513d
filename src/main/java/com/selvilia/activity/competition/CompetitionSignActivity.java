/*
 * Shows a competition sign-up form whose rows come from the server and submits the user's answers.
 * initSet reads the Competition passed in the intent and sends two requests: the form rows come
 * back as what 1 and the province/city/area tree comes back as what 3, and getResponse handles
 * both by what. Every row's answer is kept in the shared mList. Text rows write into it through
 * OnTextWatcher, choice rows through onActivityResult, and address rows through MyHandler, and the
 * adapter redraws from it. The address wheels share the current province, city and area names and
 * the area remark, which updateCities, updateAreas and onChanged keep in step until the popup's
 * confirm button packs them into the row.
 */
package com.selvilia.activity.competition;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.selvilia.activity.R;
import com.selvilia.base.activity.BaseActivity;
import com.selvilia.common.adapter.Adapter;
import com.selvilia.common.adapter.CityWheelAdapter;
import com.selvilia.common.thread.NetWorkPayPost;
import com.selvilia.common.thread.TaskExecutor;
import com.selvilia.common.view.CityPopupWindow;
import com.selvilia.common.view.ScrollListView;
import com.selvilia.model.City;
import com.selvilia.model.Competition;
import com.selvilia.model.CompetitionApplication;
import com.selvilia.model.Data;
import com.selvilia.model.Provice;
import com.selvilia.model.Region;
import com.selvilia.util.DeviceUtil;
import com.selvilia.util.ObjectUtil;
import com.selvilia.util.SharedUtil;
import com.selvilia.util.StringUtil;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kankan.wheel.widget.OnWheelChangedListener;
import kankan.wheel.widget.WheelView;

/**
 * 赛事报名  报名表界面
 */
@SuppressLint({ "InflateParams", "ResourceAsColor", "ViewHolder", "NewApi", "CutPasteId" })
public class CompetitionSignActivity extends BaseActivity implements AdapterView.OnItemClickListener,View.OnClickListener,OnWheelChangedListener{

	// Null until response 1 arrives; the sign-up button stays hidden until then, so submission
	// always has rows to read.
	private List<CompetitionApplication> mList;     //报名选项集合
	private CompetitionSignUpAdapter mAdapter; //适配器
	private Competition mCompetition;     //赛事实体
	@ViewInject(R.id.btn_signup)
	private Button btnSignUp;                   //报名按钮
	@ViewInject(R.id.cb_agree)
	private CheckBox cbAgree;                   //已同意协议
	@ViewInject(R.id.slv_compitition_signup)
	private ScrollListView slvCompeSignUp;      //选项listView
	// The last answer from the choice screen and its row index; updatePosition starts at -1, so a
	// result before any choice makes the list lookup throw, and the catch swallows it.
	private String updateData;                  //修改的数据
	private int updatePosition;                 //修改的位置
	private @ViewInject(R.id.lLayout_competition_singup) LinearLayout cbLinearLayout; //同意协议布局
	// Province tree from response 3; initDatas flattens it into the name array and the two lookup
	// maps below.
	private ArrayList<Provice> mAddressList;
	// A new popup is made on each open and remembers which form row it fills.
	private CityPopupWindow mCityPopupWindow;
	private View mCityView;
	private WheelView mProvince;
	private WheelView mCity;
	private WheelView mArea;
	private Button mBtnSecAddress;
	// Remark of the selected area; it goes before the "--" separator in the stored address, and
	// the list shows only the part after it.
	private String mAddressRemark;
    /**
     * 所有省
     */
    private String[] mProvinceDatas; 
    /**
     * key - 省 value - 市
     */
    private Map<String, City[]> mCitisDatasMap = new HashMap<String, City[]>();
    /**
     * key - 市 values - 区
     */
    private Map<String, Region[]> mAreaDatasMap = new HashMap<String, Region[]>();
    /**
     * 当前省的名称
     */
    private String mCurrentProviceName = "" ;
    /**
     * 当前市的名称
     */
    private String mCurrentCityName = "";
    /**
     * 当前区的名称
     */
    private String mCurrentAreaName = "";
   
	// The form must be added to mLinearLayout before ViewUtils.inject, so the injected ids can be
	// found in the window. The city popup layout is inflated only once and reused for every popup,
	// and its confirm button goes to onClick.
	@Override
	protected void initView() {
		super.initView();
		View view = getLayoutInflater().inflate(R.layout.activity_signup_competition, null);
		mLinearLayout.addView(view);
		ViewUtils.inject(this);
		mCityView = getLayoutInflater().inflate(R.layout.select_city_pop, null);
		mProvince = (WheelView) mCityView.findViewById(R.id.id_province);
		mCity = (WheelView) mCityView.findViewById(R.id.id_city);
		mArea = (WheelView) mCityView.findViewById(R.id.id_area);
		mBtnSecAddress = (Button)mCityView.findViewById(R.id.btn_select_address);
		mBtnSecAddress.setOnClickListener(this);
	}

	@Override
	protected void initSet() {
		super.initSet();
		setTitleMessage("报名");
		// The button and the agreement stay hidden until response 1 fills mList, so a sign-up
		// cannot run on a null list.
		btnSignUp.setVisibility(View.GONE);
		cbLinearLayout.setVisibility(View.GONE);
		updatePosition = -1;
		mAdapter = new CompetitionSignUpAdapter();
		slvCompeSignUp.setDividerHeight(0);
		slvCompeSignUp.setAdapter(mAdapter);
		slvCompeSignUp.setOnItemClickListener(this);
		// The caller must put a Competition under "COMPETITION"; without it, the next line throws.
		mCompetition = (Competition)getIntent().getSerializableExtra("COMPETITION");
		loadView(mCompetition.getCompetition_id()+"");
		
	}
	
	/**
	 * 加载控件和获取最新地址信息
	 * @param id   //赛事id
	 */
	private void loadView(String id){
		// One map serves both requests: it is built for the form rows, then session_id and id "0"
		// are added for the city tree request.
		Map<String,String> map = new HashMap<String,String>();
		map.put("user_id",SharedUtil.getValue(this, "USERINFO", "user_id"));
		map.put("platform_id","2");
		map.put("language_abbreviation",DeviceUtil.getLanguageDevice());
		map.put("competition_id",id);
		TaskExecutor.Execute(new NetWorkPayPost(this, "appCompetitionApplication/loadByCompetitionId.htmls",mHandler,1)
	    .setMapOfData(map));
		/*
		 * 获取地址信息
		 */
		map.put("session_id",SharedUtil.getValue(this, "USERINFO", "session_id"));
	    map.put("id","0");		
	    TaskExecutor.Execute(new NetWorkPayPost(this,
				"appWorldCity/loadWorldCityAll.htmls",
				mHandler, 3).setMapOfData(map));
	}
    
	// Rows with controls_id 2 or 3 open the choice screen, using the id as the request code and
	// splitting the options on commas, so "A,B,C" becomes three choices. Rows 4 and 5 open the
	// address popup, and text rows are edited inline.
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,long id) {
		CompetitionApplication compe_app = (CompetitionApplication)mAdapter.getItem(position);
		switch (compe_app.getControls_id().intValue()) {
		case 2:
		case 3:
			Intent intent=new Intent();
			intent.setClass(this, CompetitionApplicationSecActivity.class);
			intent.putExtra("TITLE", compe_app.getTitle_name());
			intent.putExtra("CONTROlS_DATA", compe_app.getControls_data().split(","));
			intent.putExtra("CONTROLS_ID", compe_app.getControls_id());
			intent.putExtra("POSITION", position);
			startActivityForResult(intent, compe_app.getControls_id().intValue());
			break;
		case 4:
		case 5:
			showPopWindow(mCityView,position);
			break;
		default:
			break;
		}
	}
	
	// Branches on the result code, not the request code, so the choice screen must return 2 or 3.
	// For example, result 2 with SINGLE_DATA "B" and POSITION 4 sets row 4's value to "B". Any
	// other result code keeps the previous updateData and updatePosition, so the last answer is
	// simply written again.
	@Override
	protected void onActivityResult(int request_code, int result_code, Intent data) {		
		switch (result_code) {
		case 2: //单选
			updateData = data.getStringExtra("SINGLE_DATA");
			updatePosition = data.getIntExtra("POSITION", 0); //报名选项位置
			break;
		case 3: //多选
			updateData = data.getStringExtra("MULTI_DATA");
			updatePosition = data.getIntExtra("POSITION", 0); //报名选项位置
			break;
		default:
			break;
		}
		try {
			mList.get(updatePosition).setControls_value(updateData);  //属性值赋值
		} catch (Exception e) {}
	    Logi(ObjectUtil.listToJson(mList));
		mAdapter.notifyDataSetChanged();
		
		super.onActivityResult(request_code, result_code, data);
	}
	
	// Handles both the sign-up button and the address popup's confirm button.
	@Override
	@OnClick({R.id.btn_signup})
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_signup:   //报名
			if(!cbAgree.isChecked()){
				Toast.makeText(this, "请同意协议", Toast.LENGTH_SHORT).show();
	    		break;
			}
			// Four parallel strings, each entry followed by "$$"; two rows with controls ids 1 and
			// 2 give "1$$2$$".
			StringBuilder sb_controls_ids = new StringBuilder();
			StringBuilder sb_concompetition_application_ids = new StringBuilder();
			StringBuilder sb_title_names = new StringBuilder();
			StringBuilder sb_user_values = new StringBuilder();
            boolean bo=false;
			for (int i = 0; i < mList.size(); i++) {
				    CompetitionApplication ca = mList.get(i);
					if(i<mList.size()){
						sb_controls_ids.append(ca.getControls_id()+"$$");
						sb_concompetition_application_ids.append(ca.getCompetition_application_id()+"$$");
						sb_title_names.append(ca.getTitle_name()+"$$");
						sb_user_values.append(ca.getControls_value()+"$$");
						// A row whose value is empty or still equal to its placeholder stops the
						// whole sign-up before any request is sent.
						if(ObjectUtil.isEmpty(ca.getControls_value())
								||StringUtil.equals(ca.getControls_placeholder(), ca.getControls_value())){
							Toast.makeText(this, "您提交的信息不完整", Toast.LENGTH_SHORT).show();
							return ;
						}
					}else{
						sb_controls_ids.append(ca.getControls_id());
						sb_concompetition_application_ids.append(ca.getCompetition_application_id());
						sb_title_names.append(ca.getTitle_name());
						sb_user_values.append(ca.getControls_value());
					}
			}
			if(!bo){
				showProgressDialog("报名表正在提交");
				Map<String,String> map = new HashMap<String,String>();
				map.put("user_id",SharedUtil.getValue(this, "USERINFO", "user_id"));
				map.put("platform_id","2");
				map.put("language_abbreviation",DeviceUtil.getLanguageDevice());
				map.put("competition_id",mCompetition.getCompetition_id()+"");
				map.put("controls_ids",sb_controls_ids.toString());
				map.put("competition_application_ids",sb_concompetition_application_ids.toString());
				map.put("title_names",sb_title_names.toString());
				map.put("user_values",sb_user_values.toString());
				Logi(ObjectUtil.MapToString(map));
				// Sends the form; the reply comes back as what 2.
				TaskExecutor.Execute(new NetWorkPayPost(this, "appCompetitionApplication/saveCompetitionApplicationData.htmls",mHandler,2)
			    .setMapOfData(map));
			}
			break;
		case R.id.btn_select_address:
			if (mCityPopupWindow!=null) {
				mCityPopupWindow.dismiss();
				@SuppressLint("HandlerLeak")
				MyHandler handler = new MyHandler(mCityPopupWindow.getPosition());
			    Message msg = handler.obtainMessage();
			    // Example: remark "R" with names "P", "C" and "A" gives "R--PCA".
			    msg.obj = mAddressRemark + "--"+mCurrentProviceName+ mCurrentCityName+ mCurrentAreaName;
			    msg.what=1;
			    handler.sendMessage(msg);
			}			
			break;
		}
	}
	
	@Override
	protected void getResponse(int what, Data data) {
		switch (what) {
		case 1:
			// Replaces the rows wholesale; the editors then write into this new list.
			mList = data.getCompetition_application_list();
		    mAdapter.refresh(mList);
		    mAdapter.notifyDataSetChanged();
		    btnSignUp.setVisibility(View.VISIBLE);
		    cbLinearLayout.setVisibility(View.VISIBLE);
			break;
		case 2:
			Toast.makeText(this, "报名表已提交成功", Toast.LENGTH_LONG).show();
			// Switches screens 1000 ms later without blocking the UI thread, so the toast shows first.
			mHandler.postDelayed(new Runnable() {
				@Override
				public void run() {
					Intent intent = new Intent(CompetitionSignActivity.this, CompetitionActivitiy.class);
					intent.putExtra("COMPETITION", mCompetition);
					startActivity(intent);
					finish();
				}
			}, 1000);
			break;
		// Any failure while building the wheels, such as a null child list, is only logged, and
		// the wheels stay empty.
		case 3:
			try {
				mAddressList = data.getWorld_city_list();
				initDatas();
			    // The province adapter is set before updateCities, so index 0 resolves to a name.
			    mProvince.setViewAdapter(new CityWheelAdapter<>(this,mProvinceDatas));
			    // Listeners are added after initDatas has reset the province wheel, so that reset
			    // does not start an update.
			    mProvince.addChangingListener(this);
			    mCity.addChangingListener(this);
			    mArea.addChangingListener(this);
				updateCities();
				updateAreas();
			} catch (Exception e) {
				Loge("地址信息获取有误");
			}
		break;
		default:
			break;
		}
	}

	@Override
	protected void getResponse(int what, String dataStr) {
		
	}
	
	/**
	 * 根据当前的市,更新区WheelView的信息
	 */
	private void updateAreas() {
		int pCurrent = mCity.getCurrentItem();
		try {
			mCurrentCityName = mCitisDatasMap.get(mCurrentProviceName)[pCurrent].getName();
		} catch (Exception e) {
			// 当前省没有市: 市名为空, 不沿用上一个市
			mCurrentCityName = "";
		}	   
	    Region[] areas = mAreaDatasMap.get(mCurrentCityName);
	    if (areas == null) {
	    	areas = new Region[]{};
	    }
	    mArea.setViewAdapter(new CityWheelAdapter<Region>(this,areas));
	    // Selects the first area of the new city.
	    mArea.setCurrentItem(0);
	    // 当前市没有区时, 区名和区号为空
	    mCurrentAreaName = areas.length == 0 ? "" : areas[mArea.getCurrentItem()].getName();
	    mAddressRemark = areas.length == 0 ? "" : areas[mArea.getCurrentItem()].getRemark();
	}
	/**
	 * 根据当前的省,更新市WheelView的信息
	 */
	private void updateCities() {
		int pCurrent = mProvince.getCurrentItem();
		try {
			mCurrentProviceName = mProvinceDatas[pCurrent];
		} catch (Exception e) {}	   
	    City[] cities = mCitisDatasMap.get(mCurrentProviceName);
	    if (cities == null) {
	    	cities = new City[]{};
	    }
	    mCity.setViewAdapter(new CityWheelAdapter<City>(this,cities));
	    mCity.setCurrentItem(0);
	    updateAreas();
	}
	/**
	 * 解析省市区数据
	 */
	private void initDatas() {
		mProvince.setCurrentItem(0);
		mProvinceDatas = new String[mAddressList.size()];
		for (int i = 0; i < mAddressList.size(); i++) {// 遍历省
			Provice province = mAddressList.get(i);
			mProvinceDatas[i] = province.getName();
			City[] citiesDatas = province.getSon_world_city_list();
			String[] citiesNames = new String[citiesDatas.length];
			for (int j = 0; j < citiesDatas.length; j++) {// 遍历市
				City city = citiesDatas[j];
				citiesNames[j] = city.getName();
				Region[] areasDatas = city.getSon_world_city_list();
				String[] areasNames = new String[areasDatas.length];
				for (int k = 0; k < areasDatas.length; k++) {// 遍历区
					areasNames[k] = areasDatas[k].getName();
				}
				mAreaDatasMap.put(city.getName(), areasDatas);
			}
			mCitisDatasMap.put(province.getName(), citiesDatas);
		}
	}
	/**
	 * 弹出地址选择
	 * @param view
	 * @param position
	 */
   private void showPopWindow(View view,int position) {
        mCityPopupWindow = new CityPopupWindow(position);
        mCityPopupWindow.setWindowLayoutMode(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        mCityPopupWindow.setContentView(view);
        mCityPopupWindow.setFocusable(true);
        mCityPopupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        mCityPopupWindow.showAtLocation(slvCompeSignUp, Gravity.BOTTOM, 0, 0);
    }
   
	// The row position is fixed when the handler is made; message 1 writes its text into that row
	// and refreshes the list.
	@SuppressLint("HandlerLeak")
	private class MyHandler extends Handler {
		
		private int position;
		
	public MyHandler(int position) {
			this.position = position;
		}

	@Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
        case 1:
        	mList.get(position).setControls_value((String)msg.obj);
        	Logi("选择地址后的集合："+ObjectUtil.listToJson(mList));
        	mAdapter.notifyDataSetChanged();
        	break;
        }
    };
}

	// Has two row types. Text rows (type 0) are inflated fresh on every call and get a new watcher
	// tied to their position. Choice and address rows (type 1) reuse convertView through its tag.
	private class CompetitionSignUpAdapter extends Adapter{
		
		
		private int[] viewTypes = new int[]{
				0,
				1
		};
		/**
		 * Set as a side effect of getItemViewType; getView calls that method first, so this always
		 * matches the row being drawn.
		 */
		private CompetitionApplication curCompeApp;

		@SuppressLint("NewApi")
		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			try {
				ViewHolderInput holderNormal = new ViewHolderInput();
				ViewHolderSelect holderSeelct = null;
				int type = getItemViewType(position);
				switch (type) {
				case 0:
					convertView = getLayoutInflater().inflate(R.layout.item_competition_signup,null);
					holderNormal.tv_app_title = (TextView)convertView.findViewById(R.id.tv_compe_title);
					holderNormal.et_input = (EditText)convertView.findViewById(R.id.et_compe_input);
					holderNormal.iv_delete = (ImageView)convertView.findViewById(R.id.img_input_clear);
					break;
				case 1:
					// Type 0 views never get a tag, so a recycled text row is replaced by a new
					// select row here.
					if(convertView == null || convertView.getTag() == null){
						holderSeelct = new ViewHolderSelect();
						convertView = getLayoutInflater().inflate(R.layout.item_competition_signup_two,null);
						holderSeelct.tv_app_title = (TextView)convertView.findViewById(R.id.tv_compe_title);
						holderSeelct.tv_compe_select = (TextView)convertView.findViewById(R.id.tv_compe_select);
						convertView.setTag(holderSeelct);
					}else{
						holderSeelct = (ViewHolderSelect)convertView.getTag();
					}
					break;
				default:
					convertView = getLayoutInflater().inflate(R.layout.item_competition_signup,null);
					holderNormal.tv_app_title = (TextView)convertView.findViewById(R.id.tv_compe_title);
					holderNormal.et_input = (EditText)convertView.findViewById(R.id.et_compe_input);
					holderNormal.iv_delete = (ImageView)convertView.findViewById(R.id.img_input_clear);
					break;
				}
				switch (type) {
				case 0:
					holderNormal.tv_app_title.setText(curCompeApp.getTitle_name());
					// The watcher is attached before setText, so filling in the value also runs
					// afterTextChanged: the same value is written back and the delete icon is
					// shown when the value is not empty.
					holderNormal.et_input.addTextChangedListener(new OnTextWatcher(position,
							holderNormal.iv_delete));
					holderNormal.iv_delete.setVisibility(View.GONE);
					holderNormal.iv_delete.setOnClickListener(new DelClickListener(holderNormal.et_input));
					holderNormal.et_input.setVisibility(View.VISIBLE);
					holderNormal.et_input.setText(curCompeApp.getControls_value());   //属性值赋值
					holderNormal.et_input.setHint(curCompeApp.getControls_placeholder());
					break;
				case 1:
					holderSeelct.tv_app_title.setText(curCompeApp.getTitle_name());
					switch (curCompeApp.getControls_id()) {
		          	case 2:  //单选
			        case 3:  //多选
			        	if(ObjectUtil.isEmpty(curCompeApp.getControls_value())){
			        		holderSeelct.tv_compe_select.setText(curCompeApp.getControls_placeholder());
			        		holderSeelct.tv_compe_select.setTextColor(getResources().getColor(R.color.txt_gray_color));
			        	}else{
			        		holderSeelct.tv_compe_select.setText(curCompeApp.getControls_value());
			        		holderSeelct.tv_compe_select.setTextColor(getResources().getColor(R.color.txt_blank_color));
			        	}
			        	break;
		          	case 4:
		          	case 5:
		          		String address = curCompeApp.getControls_value();
		          		if (ObjectUtil.isEmpty(address)) {
		          			holderSeelct.tv_compe_select.setText(curCompeApp.getControls_placeholder());
		            		holderSeelct.tv_compe_select.setTextColor(getResources().getColor(R.color.txt_gray_color));
						} else {
			          		// Stored addresses have the form "remark--names", and only the names
			          		// are shown. A value without "--" makes index 1 throw, and the catch
			          		// below handles it.
			          		String[] addresies = address.split("--");
						    holderSeelct.tv_compe_select.setText(addresies[1]);
						    holderSeelct.tv_compe_select.setTextColor(getResources().getColor(R.color.txt_blank_color));
						}		            		
		              break;
                   }
					break;
				default:
					break;
				}
			} catch (Exception e) {
				Logi(e.getMessage());
			}
			
			return convertView;
		}

			
		@Override
		public int getViewTypeCount() {
			return viewTypes.length;
		}
		
		@Override
		public int getItemViewType(int position) {
			curCompeApp = (CompetitionApplication)getItem(position);
			switch (curCompeApp.getControls_id()) {   //控件id
			case 1:  //输入框
			case 6:  //带提示的输入框
				return viewTypes[0];
			case 2:  //单选
			case 3:  //多选
			case 4:  //地址省市区
			case 5:  //地址省市
				return viewTypes[1];
			default:
				return viewTypes[0];
			}
		}


		private class DelClickListener implements View.OnClickListener{
            private EditText et;
			public DelClickListener(EditText et) {

                this.et = et;
            }

			@Override
			public void onClick(View v) {
				// Clearing the text runs the row's watcher, which stores "" and hides this icon.
				this.et.getText().clear();
			}
				
		}//end,删除监听
       
		private class OnTextWatcher implements TextWatcher{
			  
			  private ImageView iv;
			  private int position;

			  public OnTextWatcher(int position,ImageView iv) {
			      this.position = position;
			      this.iv = iv;
			  }

			  @Override
			  public void onTextChanged(CharSequence s, int start, int before, int count) {   
				  
			  }
			  @Override
			  public void beforeTextChanged(CharSequence s, int start, int count, int after) {	
			  }
			  @Override
			  public void afterTextChanged(Editable s) {
				  if(ObjectUtil.isEmpty(s.toString())){
					  this.iv.setVisibility(View.GONE);
				  }else{
					  this.iv.setVisibility(View.VISIBLE);
				  }
				  mList.get(position).setControls_value(s.toString());
			  }
			  
		  }//end,输入框一行的编辑监听
       
		
		class ViewHolderInput{
			  TextView tv_app_title;   //选项标题
			  EditText et_input;       //内容
			  ImageView iv_delete;     //删除图标
		  }
		
		class ViewHolderSelect{
			TextView tv_app_title;    //报名选项名称
			TextView tv_compe_select; //所选内容
		}
	}
	@Override
	public void onChanged(WheelView wheel, int oldValue, int newValue) {
		if (wheel == mProvince) {
			updateCities();
	      } else if (wheel == mCity) {
	    	  updateAreas();
	      } else if(wheel == mArea){
	    	  mAddressRemark = mAreaDatasMap.get(mCurrentCityName)[newValue].getRemark();
	    	  mCurrentAreaName =  mAreaDatasMap.get(mCurrentCityName)[newValue].getName();
	      }
		
	}
}
