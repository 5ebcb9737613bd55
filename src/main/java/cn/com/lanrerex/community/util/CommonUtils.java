/*
 * Static helpers for an Android app: dp/px conversion, toasts and two-button dialogs, network and
 * foreground checks, relative-time text, sizing list views to their full content, empty-list
 * views, image sampling, compression and saving, crop intents, HTTP image download, and requests
 * for a UUID and an avatar upload. Most methods stand alone, but some chain. decodeSampledBitmap
 * hands its result to compressBitmapToLimit, and uploadUserAvatar runs decodeSampledBitmap and
 * then saveBitmapToFile on files over maxImageBytes. The static flags uuidRequestOk and uploadOk
 * are shared state, and the request methods return them as they stand once the service's request
 * call comes back.
 */
package cn.com.lanrerex.community.util;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import cn.com.lanrerex.community.R;
import cn.com.lanrerex.community.base.component.MyListView;
import cn.com.lanrerex.community.base.component.dialog.DialogFactory;
import cn.com.lanrerex.community.base.component.swipelist.PullToRefreshSwipeListView;
import cn.com.lanrerex.community.quanzi.EditNickName;
import cn.com.lanrerex.community.main.GetUUIDRequest;
import cn.com.lanrerex.community.main.GetUUIDService;
import cn.com.lanrerex.community.user.service.ModifyUserInfoRequest;
import cn.com.lanrerex.community.user.service.ModifyUserInfoService;

import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpProtocolParams;

public class CommonUtils {

	/**
	 * Multiplies by the display density and adds 0.5 before truncating, which rounds positive
	 * values to the nearest pixel; for example 11dp at density 1.5 is 16.5 + 0.5 = 17.0, giving
	 * 17.
	 */
	public static int dp2px(Context context, float dp) {
		final float scale = context.getResources().getDisplayMetrics().density;
		return (int) (dp * scale + 0.5f);
	}

	/**
	 * Inverse of dp2px with the same half-up rounding; for example 25px at density 2 is 12.5 + 0.5
	 * = 13.0, giving 13.
	 */
	public static int px2dp(Context context, float px) {
		final float scale = context.getResources().getDisplayMetrics().density;
		return (int) (px / scale + 0.5f);
	}

	/**
	 * True for null, empty or whitespace-only text; "".equals(null) is false, so null reaches
	 * string == null and short-circuits before trim() could be called on it.
	 */
	public static boolean isEmptyString(String string) {
		return ("".equals(string) || string == null || ("".equals(string
				.trim())));
	}

	/**
	 * 显示提示信息，短 0
	 * 
	 * @param context
	 *            上下文对象
	 * @param msg
	 *            要显示的消息
	 */
	public static void showShortToast(Context context, String msg) {
		Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
		return;
	}

	/**
	 * 显示提示信息，长 1
	 * 
	 * @param context
	 *            上下文对象
	 * @param msg
	 *            要显示的消息
	 */
	public static void showLongToast(Context context, String msg) {
		Toast.makeText(context, msg, Toast.LENGTH_LONG).show();
		return;
	}

	
	/**
	 * 退出确认弹出框
	 * @param context
	 * @param leftTxt
	 * @param rightTxt
	 * @param content
	 */
	public static void showExitDialog(Context context,String leftTxt,String rightTxt,String content){
		// The left text labels the positive button, whose ExitDialogListener dismisses and
		// finishes the activity; the right text labels the negative button, which only dismisses.
		// The context must be a BaseActivity for the positive button to work.
		DialogFactory.AlertDialogBuilder builder = new DialogFactory.AlertDialogBuilder(context);
		builder.setMessage(content);
		builder.setPositiveButton(leftTxt, new ExitDialogListener(context));
		builder.setNegativeButton(rightTxt, new PlainDismissListener());
		builder.create().show();
	}
	
	/**
	 * 关闭弹出框，两个按钮都只关闭弹框
	 * @param context
	 * @param leftTxt
	 * @param rightTxt
	 * @param content
	 */
	public static void showDismissDialog(Context context,String leftTxt,String rightTxt,String content){
		// Both buttons only dismiss the dialog, each through its own listener class with identical
		// behaviour.
		DialogFactory.AlertDialogBuilder builder = new DialogFactory.AlertDialogBuilder(context);
		builder.setMessage(content);
		builder.setPositiveButton(leftTxt, new SecondDismissListener());
		builder.setNegativeButton(rightTxt, new ThirdDismissListener());
		builder.create().show();
	}

	
	/**
	 * 网络是否链接
	 * @param context
	 * @return
	 */
	public static boolean isNetworkConnected(Context context) {  
	    // Returns true as soon as any network reported by getAllNetworkInfo is in the CONNECTED
	    // state; a null manager, a null array or no connected entry all give false.
	    ConnectivityManager mConnectivityManager = (ConnectivityManager) context  
	            .getSystemService(Context.CONNECTIVITY_SERVICE);  
	    if (mConnectivityManager != null) {  
	        NetworkInfo[] info = mConnectivityManager.getAllNetworkInfo();
	        if( (null != info) )
	        	for (int i = 0; i < info.length; i++) {
	        		
	        		if (info[i].getState() == NetworkInfo.State.CONNECTED) {  
	        			return true;  
	        		}
				}
	    }  
	    return false;  
	}
    

    /** 判断本应用程序是否在前台运行 */

    public static boolean isAppInForeground(Context context) {
    	//获取应用包名
    	 String packageName = context.getPackageName();
    	 // Only the single top task is requested; the app counts as foreground when that task's
    	 // top activity belongs to this package, and an empty list gives false.
    	 List<ActivityManager.RunningTaskInfo>  taskList = ((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE)).getRunningTasks(1);
    	if (taskList.size() > 0) {
    		
    		System.out.println("应用包名packageName：："+packageName+"\ntopActivityClassName::"+taskList.get(0).topActivity.getPackageName());
    		if (packageName.equals(taskList.get(0).topActivity.getPackageName())) {
    			Log.i("info", "应用程序-----》》isRunningForeGround");
    			return true;
    		}
    		 
    		
    		
    	}
    	Log.i("info", "应用程序-----》》isNotRunningForeGround");
    	return false;                
    } 
    
    
    public static String getTopActivityClassName(Context context){
    	 // Asks for up to 100 tasks but reads only the first entry, the most recent one, and
    	 // returns the class name of its top activity.
    	 List<ActivityManager.RunningTaskInfo>  taskList = ((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE)).getRunningTasks(100);
    	if (null!=taskList) {
			return taskList.get(0).topActivity.getClassName();
		}
    	return null;
    }
    
    
    /**
	 * 把时间转换成“多久以前”的描述
	 * @param time
	 * @return
	 */
	public static String  getTimeAgo(String time){
		
		// A null time, or one parseDate cannot read, gives the fallback text; parseDate returns
		// null on a mismatch, and the NullPointerException from getTime() is caught below.
		if (time==null) {
			return "很久以前";
		}
		long date=0;
		try {
			date=parseDate(time).getTime();
		} catch (Exception e) {
			return "很久以前";
		}
	    
		StringBuilder sb = new StringBuilder();
        Date d = new Date();
        //与当前时间的差
        long c = ((d.getTime()-date) / 1000);
        // Only one unit is set: the largest that is at least 1, counting a year as 365 days and a
        // month as 30 days. For example 90000 seconds is 25 hours, which is 1 day, giving "1天以前";
        // under 60 seconds, or a time in the future (negative difference), every unit stays 0 and
        // the result is "刚刚".
        long year=0, month=0, day=0, hour=0, min=0;
        //一年以前
        if ((c / 60 / 60 / 24 /365) > 0) {
        	year =(c / 60 / 60 / 24 /365);
        //一月以前
		}else if ((c / 60 / 60 / 24 /30) > 0) {
			month =(c / 60 / 60 / 24/30);
			//一天以前
		}else if ((c / 60 / 60 / 24) > 0) {
			day =c / 60 / 60 / 24;
			//一小时以前
		} else if ((c / 60 / 60) > 0) {
            hour = (c / 60 / 60);
        } else if ((c / 60) > 0) {
            min = (c / 60);
        }
        if (year != 0){
            return sb.append(year).append("年以前").toString();
        } else  if (month != 0){
            return sb.append(month).append("月以前").toString();
        } else  if (day != 0){
            return sb.append(day).append("天以前").toString();
        } else  if (hour != 0){
            return sb.append(hour).append("小时以前").toString();
        } else 
        	if (min != 0){
        	 return sb.append(min).append("分钟以前").toString();
        }else
		 return "刚刚";
	}


	public static Date parseDate(String time) {
		// Parses year-month-day hour:minute:second text in the device's default time zone. With a
		// ParsePosition, parse returns null instead of throwing when the text does not match, and
		// text after the seconds is ignored. A new formatter per call means no SimpleDateFormat
		// instance is shared between threads.
		SimpleDateFormat f=new  SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		return f.parse(time, new ParsePosition(0));
	}


	/**
	 * Returns null when external storage is not mounted; otherwise a file in the temple directory
	 * named by the current millisecond plus ".jpg".
	 */
	public static File createTempImageFile(){
		File f=null;
		 if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
		        //拍照的照片存储位置
		        File dir = new File(Environment.getExternalStorageDirectory() + "/temple");
		        if (!dir.exists())
		            dir.mkdir();
		        //照片名称
		       f = new File(dir+ "",System.currentTimeMillis()+".jpg");
		       // Deleting first removes any file already at that name, so createNewFile starts
		       // from an empty file; if creation fails, the error is only printed and the File
		       // object is still returned.
		       f.delete();
		       //如果文件不存在，则新建一个
		       if (!f.exists()) {
		           try {
		               f.createNewFile();
		           } catch (Exception e3) {
		               e3.printStackTrace();
		         }
		      }
		 }
		return f;
		
	}

    /**
     * 根据ListView的内容设置ListView的高度
     * @param listView
     */
    public static void setListViewHeight(ListView listView) {
        // 获取ListView对应的Adapter
        ListAdapter listAdapter = listView.getAdapter();
 
        // Without an adapter the list keeps its current height.
        if (listAdapter == null) {
            return;
        }
 
        int totalHeight = 0;
        // Each item is built fresh through getView and measured with 0 specs, which means
        // UNSPECIFIED, so the sum is the content's natural height rather than what fits on screen.
        for (int i = 0, len = listAdapter.getCount(); i < len; i++) { // listAdapter.getCount()返回数据项的数目
        	View listItem = listAdapter.getView(i, null, listView);
            listItem.measure(0, 0); // 计算子项View 的宽高
            totalHeight += listItem.getMeasuredHeight(); // 统计所有子项的总高度
        }
       
        ViewGroup.LayoutParams params = listView.getLayoutParams();
        // n rows have n - 1 dividers. For example, 3 rows of 100px with 2px dividers give 304.
        // With zero rows the result is zero.
        params.height = totalHeight +  (listView.getDividerHeight() * Math.max(0, listAdapter.getCount() - 1));
        // listView.getDividerHeight()获取子项间分隔符占用的高度
        // params.height最后得到整个ListView完整显示需要的高度
        listView.setLayoutParams(params);
    }
    
    /**
     * Same measuring and divider arithmetic as setListViewHeight, applied to a MyListView.
     */
    public static void setMyListViewHeight(MyListView listView) {
        // 获取ListView对应的Adapter
        ListAdapter listAdapter = listView.getAdapter();
 
        if (listAdapter == null) {
            return;
        }
 
        int totalHeight = 0;
        for (int i = 0, len = listAdapter.getCount(); i < len; i++) { // listAdapter.getCount()返回数据项的数目
        	View listItem = listAdapter.getView(i, null, listView);
            listItem.measure(0, 0); // 计算子项View 的宽高
            totalHeight += listItem.getMeasuredHeight(); // 统计所有子项的总高度
        }
        
        ViewGroup.LayoutParams params = listView.getLayoutParams();
        params.height = totalHeight + (listView.getDividerHeight() * Math.max(0, listAdapter
                .getCount() - 1));
        // listView.getDividerHeight()获取子项间分隔符占用的高度
        // params.height最后得到整个ListView完整显示需要的高度
        listView.setLayoutParams(params);
    }
    
    
    /**
     * Measures the items of the inner listView but writes the summed height to the pull-to-refresh
     * wrapper's layout params, so the wrapper takes the full content height.
     */
    public static void setSwipeListViewHeight(PullToRefreshSwipeListView pullListView,ListView listView) {
        // 获取ListView对应的Adapter
        ListAdapter listAdapter = listView.getAdapter();
 
        if (listAdapter == null) {
            return;
        }
 
        int totalHeight = 0;
        for (int i = 0, len = listAdapter.getCount(); i < len; i++) { // listAdapter.getCount()返回数据项的数目
        	View listItem = listAdapter.getView(i, null, listView);
            listItem.measure(0, 0); // 计算子项View 的宽高
            totalHeight += listItem.getMeasuredHeight(); // 统计所有子项的总高度
        }
       
        ViewGroup.LayoutParams params = pullListView.getLayoutParams();
        params.height = totalHeight +  (listView.getDividerHeight() * Math.max(0, listAdapter.getCount() - 1));
        // listView.getDividerHeight()获取子项间分隔符占用的高度
        // params.height最后得到整个ListView完整显示需要的高度
        pullListView.setLayoutParams(params);
    }

    
    /**
     * Same as setSwipeListViewHeight, for the pull-to-refresh list from the handmark library.
     */
    public static void setPullListViewHeight(PullToRefreshListView pullListView,ListView listView) {
        // 获取ListView对应的Adapter
        ListAdapter listAdapter = listView.getAdapter();
 
        if (listAdapter == null) {
            return;
        }
 
        int totalHeight = 0;
        for (int i = 0, len = listAdapter.getCount(); i < len; i++) { // listAdapter.getCount()返回数据项的数目
        	View listItem = listAdapter.getView(i, null, listView);
            listItem.measure(0, 0); // 计算子项View 的宽高
            totalHeight += listItem.getMeasuredHeight(); // 统计所有子项的总高度
        }
       
        ViewGroup.LayoutParams params = pullListView.getLayoutParams();
        params.height = totalHeight +  (listView.getDividerHeight() * Math.max(0, listAdapter.getCount() - 1));
        // listView.getDividerHeight()获取子项间分隔符占用的高度
        // params.height最后得到整个ListView完整显示需要的高度
        pullListView.setLayoutParams(params);
    }
    
    
    
    /**
     * 设置ListView的空项
     * @param context
     * @param lv
     * @param msg
     */
    public static void setEmptyText(Context context,ListView lv,String msg) {
        // The text view starts GONE and setEmptyView makes the ListView show it only while the
        // adapter is empty. It is added to the list's parent, so that parent must be a ViewGroup
        // that accepts another child.
        TextView tv = new TextView(context);
        tv.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.FILL_PARENT,
                ViewGroup.LayoutParams.FILL_PARENT));
        tv.setText(msg);
        tv.setGravity(Gravity.CENTER);
        tv.setVisibility(View.GONE);
		((ViewGroup) lv.getParent()).addView(tv);
		lv.setEmptyView(tv);
	}
    
    /***
     * 无圈的时候的缺省界面点击进入建圈界面 
     * @param context
     * @param lv
     * @param msg
     */
   public static void setEmptyAddView(Context context,ListView lv,String msg) {
		// Both the image and the whole inflated layout get click listeners that open
		// QuanZiActivity.
		LayoutInflater inflater = LayoutInflater.from(context);
		View view=inflater.inflate(R.layout.sjhy_add_no_circle, null);
		final ImageView addcircle=(ImageView)view.findViewById(R.id.ivAddNoCircle);
		TextView quanzhi_prompt=(TextView)view.findViewById(R.id.tvNoCirclePro);
		addcircle.setOnClickListener(new OpenQuanZiClickListener(context));
		
		// The outer view's listener catches taps outside the image.
		view.setOnClickListener(new AddCircleClickListener(context));
		view.setVisibility(View.GONE);
		((ViewGroup) lv.getParent()).addView(view);
		lv.setEmptyView(view);
		
	}
   
   
   /***
    * 无圈的时候的缺省界面，只显示提示文字，无点击事件
    * @param context
    * @param lv
    * @param msg
    */
  public static void setEmptyProView(Context context,ListView lv,String msg) {
		// Same layout and visibility handling as setEmptyAddView, but the prompt text is set to
		// msg and no click listener is attached.
		LayoutInflater inflater = LayoutInflater.from(context);
		View view=inflater.inflate(R.layout.sjhy_add_no_circle, null);
		final ImageView addcircle=(ImageView)view.findViewById(R.id.ivAddNoCircle);
		TextView quanzhi_prompt=(TextView)view.findViewById(R.id.tvNoCirclePro);
		quanzhi_prompt.setText(msg);
		
		view.setVisibility(View.GONE);
		((ViewGroup) lv.getParent()).addView(view);
		lv.setEmptyView(view);
		
	}
    
   
   /**
    * Decodes in two passes. The first pass, with inJustDecodeBounds, reads only the size; the
    * second decodes with a sample size that brings landscape images near 360 px wide and portrait
    * images near 600 px high. For example a 1440×1080 image gives 1440 / 360 = 4, so it decodes at
    * about 360×270.
    */
   public static Bitmap decodeSampledBitmap(String pathName) {
       Bitmap bitmap = null;
       final BitmapFactory.Options options = new BitmapFactory.Options();
       options.inJustDecodeBounds = true;
       BitmapFactory.decodeFile(pathName, options);
       options.inJustDecodeBounds = false;
       final int width = options.outWidth;
       final int height = options.outHeight;
       int inSampleSize = 1;

       // Square images match neither branch and stay at sample size 1, as do landscape images up
       // to 360 px wide and portrait images up to 600 px high.
       if (width > height && width > 360) {
           //压缩到360*600（分辨率）
           inSampleSize = (int) (options.outWidth / 360f);
       } else if (width < height && height > 600) {
           inSampleSize = (int) (options.outHeight / 600f);
       }

       if (inSampleSize <= 0) {
           inSampleSize = 1;
       }
       options.inSampleSize = inSampleSize;//设置实际缩放比例

       // A file that cannot be decoded gives null, and the compression step is skipped.
       bitmap = BitmapFactory.decodeFile(pathName, options);

       //压缩到指定大小
       if (bitmap != null) {
           bitmap = compressBitmapToLimit(bitmap);
       }

       return bitmap;
   }

   /**
    * 400 KB limit for the JPEG output of compressBitmapToLimit, also used by uploadUserAvatar to
    * decide which files get downscaled.
    */
   public static final int maxImageBytes = 400 * 1024;

   /**
    * Encodes to JPEG at quality 100. Each loop pass re-encodes at the current quality and then
    * lowers it by 10, so the first pass repeats 100 and later passes use 90, 80 and so on. The
    * result is decoded from the last bytes, so a new Bitmap is returned and the input is not
    * recycled here.
    */
   public static Bitmap compressBitmapToLimit(Bitmap bitmap) {

       int quality = 100;
       ByteArrayOutputStream bytesArray = new ByteArrayOutputStream();// bm 为位图数据
       bitmap.compress(Bitmap.CompressFormat.JPEG, quality, bytesArray);

       while (bytesArray.toByteArray().length > maxImageBytes) {
           bytesArray.reset();
           bitmap.compress(Bitmap.CompressFormat.JPEG, quality, bytesArray);
           quality -= 10;
       }

       return BitmapFactory.decodeStream(new ByteArrayInputStream(bytesArray
               .toByteArray()), null, null);
   }

   
   public static final int codeOne = 1;

   public static final int codeTwo = 2;

   public static final int codeThree = 3;


   public static final int codeFour = 4;
   
   public static final int codeFive = 5;
   
   public static final int codeSix = 6;
   
   public static final int codeSeven = 7;

   public static final String NO_MORE_DATA = "No more data";
   
   /**
    * 拍照图片的临时存放路径
    */
   public static final String tempPhotoPath = Environment.getExternalStorageDirectory() + "/temp.jpg";
   
   public static final String tempPhotoUri = "file://" + tempPhotoPath;
   
   /**
    * Action string that callers can pass as the action argument of buildCropIntent.
    */
   public static final String cropAction = "com.android.camera.action.CROP";
   
   /**
    * Writes the bitmap as a quality-100 JPEG under /lanrerex, named by the current millisecond.
    * Returns null if the bitmap is null or the file cannot be opened or written.
    */
   public static File saveBitmapToFile(Bitmap bitmap){
       if (bitmap == null) {
           return null;
       }
       File file = new File(Environment.getExternalStorageDirectory()+"/lanrerex/");
       // File.delete removes a directory only when it is empty, so existing files in /lanrerex stay.
       if(file.exists()){
           file.delete();
       }
       file.mkdirs();
         FileOutputStream out;  
         File targetStore = new File(Environment.getExternalStorageDirectory()+"/lanrerex/",new Date().getTime()+".jpg");
         // A failed createNewFile is only logged; the FileOutputStream below still tries to open,
         // and create, the file.
         try {  
        	 targetStore.createNewFile();
         }
        
        catch (IOException e1) {  
         e1.printStackTrace();  
     }   
        
         try {  
        	 out =new FileOutputStream(targetStore);
          bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
          //重新写入磁盘
          out.flush();
          out.close();

          // The stream is closed only on this success path; any exception leaves the method
          // returning null.
          return targetStore;
             
         } catch (FileNotFoundException e) {  
             e.printStackTrace();  
         } catch (IOException e) {  
             e.printStackTrace();  
         } 
	return null;

   	}

   /**
    * ACTION_OPEN_DOCUMENT with CATEGORY_OPENABLE and an image MIME type asks the system document
    * picker for one image. This action exists from API 19.
    */
   public static Intent createImagePickIntent() {
	        Intent intent = new Intent();
	        intent.setAction(Intent.ACTION_OPEN_DOCUMENT);
	        intent.addCategory(Intent.CATEGORY_OPENABLE);
	        intent.setType("image/*");
	        
  	        return intent;
  }
   /** 
    * 为裁剪设置intent参数，返回待裁剪的文件
    * @param uri 
    * @param intent 
    * @param context 
    */  
   public static  File  prepareCropFile(Uri uri,Intent intent,Context context) {  
       System.out.println("启动修剪照片的uri是："+uri);

	        // The uri is resolved to a filesystem path and set as the intent's data; below API 19
	        // the raw uri replaces it, while the returned File still holds the resolved path.
	        File file=new File(UriPathResolver.resolvePath(context, uri));  
	        intent.setDataAndType(Uri.fromFile(file), "image/*"); 
	        //判断系统的版本
	        if (Build.VERSION.SDK_INT < 19) {
				 intent.setDataAndType(uri, "image/*"); 
			}
	        // 下面这个crop=true是设置在开启的Intent中设置显示的view可以剪切  
	        intent.putExtra("crop", "true");  
	        // Requests a 4:3 crop box scaled to 640×480, with the cropped bitmap returned in the
	        // result's extras because return-data is true.
	        intent.putExtra("aspectX", 4);// 裁剪框比例  
	        intent.putExtra("aspectY", 3);  
	        intent.putExtra("outputX", 640);// 输出图片大小  
	        intent.putExtra("outputY", 480);  
	        intent.putExtra("return-data", true); 
	        
	        return file;

   }
   
   
   /**
    * Output sizes read by buildCropIntent; the B and C variants hold the same numbers under
    * separate names.
    */
   public static final int cropWidth540 = 540;
   public static final int cropHeight640 = 640;
   
   public static final int cropWidth540B = 540;
   public static final int cropHeight640B = 640;
   
   public static final int cropWidth540C = 540;
   public static final int cropHeight480 = 480;
   
   
   /**
    * Upload type "2" crops a 1:1 square at 540×540, "3" crops 7:8 at 540×640, and any other value,
    * null included, crops 4:3 at 640×480. The image is written back to imageUri through the
    * "output" extra with return-data false, so the caller reads the file rather than the result
    * intent.
    */
   public static Intent buildCropIntent(String action,Uri imageUri,String uploadType){

       Intent intent = new Intent(action);
       // From API 19 the uri is resolved to a file path through the application instance; older
       // versions pass the uri unchanged.
       if (Build.VERSION.SDK_INT >= 19) {
           File file = new File(UriPathResolver.resolvePath(MyApplication.getInstance(), imageUri));
           intent.setDataAndType(Uri.fromFile(file), "image/*");
       } else {
    	   intent.setDataAndType(imageUri, "image/*");
       }
       intent.putExtra("crop", "true");
       if ("2".equals(uploadType)) {
           intent.putExtra("aspectX", 1);
           intent.putExtra("aspectY", 1);
           intent.putExtra("outputX", cropWidth540);
           intent.putExtra("outputY", cropWidth540);
       }else if("3".equals(uploadType)){
           intent.putExtra("aspectX", 7);
           intent.putExtra("aspectY", 8);
           intent.putExtra("outputX", cropWidth540B);
           intent.putExtra("outputY", cropHeight640B);
       } else{
           intent.putExtra("aspectX", 4);
           intent.putExtra("aspectY", 3);
           intent.putExtra("outputX", 640);
           intent.putExtra("outputY", cropHeight480);
       }
       intent.putExtra("scale", true);
       intent.putExtra("output", imageUri);
       intent.putExtra("return-data", false);
       intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
       intent.putExtra("noFaceDetection", true);
       return intent;
   }
   
   
   
	/**
	 * 判断手机号码格式是否正确
	 * 
	 * @param name
	 *            字段名称，用于错误提示
	 * @param Tv
	 *            编辑框
	 * @return true格式错误，false格式正确
	 */
	public static boolean validatePhoneFormat(Context context, String name, TextView Tv) {

		// Accepts exactly 11 digits: 1, then 3, 5, 7 or 8, then nine more digits. A number
		// starting 16, or one with only 10 digits, fails and shows a toast naming the field.
		Boolean judge = false;
		if (!Tv.getText().toString()
				.matches("^1(3|5|7|8)[0-9]{9}$")) {
			Toast.makeText(context, name + "格式错误", Toast.LENGTH_SHORT).show();
			judge = true;
		}

		return judge;
	}

	/**
	 * 去除特殊字符
	 * 
	 * @param str
	 * @return
	 */
	public static String removeSpecialChars(String str) {
		// Removes every character in the ASCII and full-width punctuation set and then trims;
		// letters, digits, inner spaces, '-' and '_' are kept. A null str makes matcher throw,
		// which is caught, so null is returned.
		String regEx = "[`~!@#$%^&*()+=|{}':;',\\[\\].<>/?~！@#￥%……&*（）——+|{}【】‘；：”“’。，、？]";
		Pattern p;
		Matcher m;
		try {
			p = Pattern.compile(regEx);
			m = p.matcher(str);
			return m.replaceAll("").trim();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return str;
	}
	
	
	 /**
	  * Performs network I/O on the calling thread, so it must not run on Android's main thread.
	  * Network and decode errors are printed, and the method returns null; the stream is closed in
	  * finally once it has been opened.
	  */
	 public static Bitmap getBitmapFromUrl(String url)     
	    {     
	        Bitmap bitmap = null; 
			try {
				InputStream input = CommonUtils.openUrlStream(url);
			
	        try {  
	            bitmap = BitmapFactory.decodeStream(input);  
	        } catch (Exception e) {  
	            e.printStackTrace();  
	        } finally {
	            if (input != null) {
	                input.close();
	            }
	        }  
	        } catch (ClientProtocolException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}  
	        return bitmap;  
	    }  
	    
	    public static InputStream openUrlStream(String url)     
	            throws ClientProtocolException, IOException {     
	        // The empty user agent makes openHttpStream use a DefaultHttpClient with default
	        // settings.
	        return openHttpStream(url, "");     
	    }     
	    // 通过HTTP协议获得输入流
	    public static InputStream openHttpStream(String strUrl, String strUserAgent)     
	            throws ClientProtocolException, IOException {     
	        InputStream inStream = null;     
	        HttpClient httpClient = null;     
	        HttpGet httpRequest = null;     
	        HttpResponse httpResponse = null;     

	        // The 10-second connection timeout and the user agent are set only when a non-empty
	        // user agent is given.
	        if (strUserAgent != null && !strUserAgent.equals("")) {     
	            BasicHttpParams params = new BasicHttpParams();     
	            HttpConnectionParams.setConnectionTimeout(params, 10000);     
	            HttpProtocolParams.setUserAgent(params, strUserAgent);     
	            httpClient = new DefaultHttpClient(params);     
	        } else {     
	            httpClient = new DefaultHttpClient();     
	        }     

	        httpRequest = new HttpGet(strUrl);     
	        httpResponse = httpClient.execute(httpRequest);     
	         // The entity content is returned whatever the status code; the caller owns the stream
	         // and must close it.
	         inStream = httpResponse.getEntity().getContent(); 

	        return inStream;     
	    }     


	/**
	 * 保存bitmapToPng
	 * @param bitmap
	 */
	public static void saveBitmapAsPng(Bitmap bitmap,String path){
		FileOutputStream fos;  
        try {  
        	
        	// If the parent directory cannot be found or created, the method returns without
        	// writing anything.
        	if(ensureParentDirExists(path)){
        		fos = new FileOutputStream(path);
        	}else{
        		return;
        	}
        
             // PNG is lossless, so the compressor ignores the quality value 90.
             bitmap.compress(Bitmap.CompressFormat.PNG, 90, fos);
             //重新写入磁盘              
             fos.flush();
             fos.close();
        } catch (IOException e) {  
            e.printStackTrace();  
        }  
	}
	
	/**
	 * 确认目录存在
	 */
	public static boolean ensureParentDirExists(final String path){
		boolean result = false;
		String parentDirPath = getParentDirPath(path);
		final File f = new File(parentDirPath);
		
		// True when the directory before the last '/' already exists or mkdirs creates it,
		// together with any missing ancestors.
		result = f.exists() || f.mkdirs();
		return result;
	}

	/**
	 * 获得上级目录
	 * @param path
	 * @return
	 */
	public static String getParentDirPath(final String path){
		int lastIndex = path.lastIndexOf("/");
		// For "/sdcard/a/b.png" the result is "/sdcard/a"; only the last '/' is used.
		return lastIndex==-1?"":path.substring(0, lastIndex);
	}
	
	/**
	 * 获取屏幕宽度
	 * @param act
	 * @return
	 */
	@SuppressWarnings("deprecation")
	public static int getScreenWidth(Context act){
		// Width in pixels from the context's display metrics.
		return act.getResources().getDisplayMetrics().widthPixels;
	}
	
	/**
	 * 获取屏幕高度
	 * @param act
	 * @return
	 */
	@SuppressWarnings("deprecation")	
	public static int getScreenHeight(Context act){
		// Height in pixels from the same display metrics.
		return act.getResources().getDisplayMetrics().heightPixels;
	}
	
	/**
	 * uuid 变量
	 */
	public static boolean uuidRequestOk = false;
	
	/**
	 * 获取唯一识别编号
	 * @param context
	 * @param token
	 * @return 请求结果标志
	 */
	public static boolean requestUuid(Context context,String token){
		// Same as requestUuidWithCallback with a null callback.
		return requestUuidWithCallback(context, token,null);
	}
	/**
	 * uuid请求结果回调
	 */
	public static interface ResultCallback{
		void onResult(String result);
	}
	/**
	 * 获取唯一识别编号
	 * @param context
	 * @param token
	 * @param resultCallback 结果callback
	 * @return 请求结果标志
	 */
	public static boolean requestUuidWithCallback(Context context,String token,ResultCallback resultCallback){
		// Builds the UUID service for the token and starts the request with a DeviceDataManager
		// wrapping the callback. It then returns uuidRequestOk as it stands once request returns;
		// this method never sets that flag.
		GetUUIDService uuidService = new GetUUIDService(context);
		uuidService.setRequest(new GetUUIDRequest(token));
		uuidService.request(new DeviceDataManager(resultCallback));
		return uuidRequestOk;
	}
	/**
	 * 绑定输入框的编辑动作listener
	 * @param editText EditText
	 */
	public static void bindDoneKeyHandler(EditText editText) {
		// Replaces any editor action listener already set on the field.
		editText.setOnEditorActionListener(new EnterKeyListener());
	}

	/**
	 * Reset to false at the start of every uploadUserAvatar call and returned by that method once
	 * the request has been started.
	 */
	public static boolean uploadOk = false;

	/**
	 * 上传用户头像
	 * @param context
	 * @param avatarUrl
	 * @param avatarBitmaps 图片路径
	 * @return
	 */
	public static boolean uploadUserAvatar(Context context,String avatarUrl,String[] avatarBitmaps){
		uploadOk = false;
		ModifyUserInfoService userInfoService = new ModifyUserInfoService(context);
		ModifyUserInfoRequest request = null;
		// With an avatar URL, the URL goes in the fifth request field; otherwise every text field
		// is empty.
		if(!isEmptyString(avatarUrl)){
			 request = new ModifyUserInfoRequest( UserSession.getUserId(),"","","",avatarUrl,"");
		}else{
			 request = new ModifyUserInfoRequest( UserSession.getUserId(),"","","","","");
		}
		request.setImageFlag("uploadFile");


		List<File> files = new ArrayList<File>();
		if(avatarBitmaps!=null){
			for (String imagePath : avatarBitmaps) {
				File imageFile = new File(imagePath);
				// Files over maxImageBytes are downscaled and saved as a new JPEG in /lanrerex;
				// smaller files are sent unchanged.
				if(imageFile.length()>maxImageBytes){
					Bitmap bitmap = CommonUtils.decodeSampledBitmap(imagePath);
					// A large file that fails to decode is left out of the list.
					if (bitmap != null) {
						File targetStore = CommonUtils.saveBitmapToFile(bitmap);
						files.add(targetStore);
					}
				}else{
					files.add(imageFile);
				}
			}
			// Only the first prepared file is attached, even when several paths are given.
			if(files.size()>0){
				request.setBitmaps(files.get(0));
			}
		}

		userInfoService.setRequest(request);
		// The returned uploadOk is whatever the flag holds once request returns; this method sets
		// it only to false.
		userInfoService.request(new AvatarUploadListener(context));
		return uploadOk;
	}

	/**
	 * 打开昵称修改页面
	 * @param context
	 */
	public static void openEditNickName(Context context) {
		context.startActivity(new Intent(context, EditNickName.class));
	}


	/**
	 * Removes / : * ? < > | double quote, newline and tab; the backslash in the pattern only
	 * escapes the colon, so backslashes stay. For example "a:b?.txt" becomes "ab.txt".
	 */
	public static String sanitizeFileName(String name) {
		final Pattern ILLEGAL_CHARACTERS = Pattern.compile("[/\\:*?<>|\"\n\t]");
		return ILLEGAL_CHARACTERS.matcher(name).replaceAll("");
	}

	public static void deleteLanrerexFile(File downFile) {
		// Deletes only files directly inside /lanrerex, such as those written by saveBitmapToFile.
		if(downFile.getParent().equals(Environment.getExternalStorageDirectory()+"/lanrerex") && downFile.exists()){
			downFile.delete();
		}
	}
}
