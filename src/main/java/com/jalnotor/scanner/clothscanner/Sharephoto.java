/*
 * Shows the image that butelkaActivity wrote to its static imageFile and offers Save, Share and
 * Home. Save copies what the ImageView draws into a timestamped JPEG under XrayScan on external
 * storage, and it sets isSaved and saved only when the write succeeds. Share is refused until
 * isSaved is 1. It then rewrites a temporary JPEG from the same view and sends it through a
 * chooser with a text message. Home and Back both lead to Activity_Select, and they ask for
 * confirmation first while saved is 0.
 */
package com.jalnotor.scanner.clothscanner;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.startapp.android.publish.StartAppAd;
import com.startapp.android.publish.StartAppSDK;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;

import unnamed.AdManager;

/**
 * State is kept in int flags: isSaved and saved move from 0 to 1 together, and nothing in this
 * class sets them back to 0.
 */
public class Sharephoto extends Activity {
 
	ImageView photoView;
	Bitmap photoBitmap;
	String img_path;
	int mode=1;
	int isSaved=0;
	int stage=1;
	int saved=0;
	/**
	 * The ad object's only uses here are the onPause and onResume forwards below.
	 */
	private StartAppAd ad = new StartAppAd(this);
AdManager adManager = new AdManager();
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		StartAppSDK.init(this, "YOUR_STARTAPP_APP_ID", true);
		setContentView(R.layout.share);
		adManager.showInterstitial(this);
		//Load the photo saved by butelkaActivity as a Bitmap.
		
		photoView=findViewById(R.id.image);

	    // imageFile is a static field that butelkaActivity sets before starting this activity.
	    // decodeFile returns null when the file cannot be decoded, and setImageBitmap(null) leaves
	    // the view empty.
	    img_path=butelkaActivity.imageFile.getAbsolutePath();

	    photoBitmap = BitmapFactory.decodeFile(img_path);

	    photoView.setImageBitmap(photoBitmap);
	   
	    
	   View share = findViewById(R.id.textshare);
	    share.setOnClickListener(new View.OnClickListener() {
			

			@Override
			public void onClick(View arg0) {

				   // Sharing is allowed only after Save. isSaved is set only when the save worked.
				   if(isSaved==1)
					{
					   // The shared image is what the ImageView currently renders at the view's
					   // size, not photoBitmap at its own resolution.
					   photoView.setDrawingCacheEnabled(true);

				         
						 photoView.buildDrawingCache(true);

					        Bitmap b = photoView.getDrawingCache();
					        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
					        // Quality 100 is the highest JPEG setting. The whole encoded image is
					        // held in memory in bytes before the file is written.
					        b.compress(Bitmap.CompressFormat.JPEG, 100, bytes);

					         

					        // The temporary file sits at the external storage root and is
					        // rewritten on every share. The stream Uri below names the same file
					        // through a fixed /sdcard path, so the two paths must change together.
					        File f = new File(Environment.getExternalStorageDirectory() + File.separator + "temporary_file.jpg");
					        // Any earlier temporary file is removed first, so each share sends
					        // only the latest image.
					        if(f.exists())
					        {
					        	f.delete();
					        	
					        }
					        try {
					               f.createNewFile();
					               FileOutputStream fo = new FileOutputStream(f);
					               fo.write(bytes.toByteArray());
					               fo.close();
					           } catch (IOException e) {
					                    e.printStackTrace();
					                    Toast.makeText(getApplicationContext(),
					                    		"Some Thing Went Worng Please Restart The Application",
					                    		Toast.LENGTH_SHORT).show();
					                    // On a write failure the handler returns before the intent
					                    // is built, so the chooser never opens without a written
					                    // file.
					                    return;
					           }
					        
					        //************ preparing sharing content **********//

					        String sText="X Ray Cloth Simulator";

					        String Url= "\n Download this free application and enjoy\nhttps://play.google.com/store/apps/details?id=com.jalnotor.scanner.clothscanner";

					        // The text sent with the image is the title followed by the download
					        // line.
					        sText += Url ;

					        //*********share code***********//

					        Intent share = new Intent(Intent.ACTION_SEND);
					        share.setType("image/jpeg");
					        // FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET marks the receiving activity to
					        // be cleared the next time the task is reset.
					        share.addFlags(Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);
					        share.putExtra(Intent.EXTRA_STREAM, Uri.parse("file:///sdcard/temporary_file.jpg"));
					        share.putExtra(Intent.EXTRA_TITLE, "X Ray Cloth Simulator");
					        share.putExtra(Intent.EXTRA_SUBJECT,"X Ray Cloth Simulator");
					        share.putExtra(Intent.EXTRA_TEXT,sText);

					        try 
					        {
					            // createChooser lists apps that accept image/jpeg. If none can be
					            // started, ActivityNotFoundException is caught and a toast is
					            // shown instead.
					            startActivity(Intent.createChooser( share,"Send your image"));
					        }
					        catch (ActivityNotFoundException ex) 
					            {
					                Toast.makeText(getApplicationContext(),
					                    " Whatsapp have not been installed.", Toast.LENGTH_LONG).show();
					            }
						
					}
					
				else{Toast.makeText(getApplicationContext(),
	                    "Please Save Image First",
	                    Toast.LENGTH_LONG).show();}
				
				
			}
		});
	    
	   
	    
	    View save = findViewById(R.id.textsave);
	    save.setOnClickListener(new View.OnClickListener() {
			

			@Override
			public void onClick(View arg0) {
				// A second Save is refused with a toast, so each visit produces at most one
				// successful file. After a failed save isSaved stays 0 and the user can retry.
				if(isSaved==0)
				{
				try {

					photoView.setDrawingCacheEnabled(true);

					photoView.buildDrawingCache(true);

					// The bitmap is taken before the cache is disabled, because disabling
					// it discards the cached drawing.
					Bitmap bitmap = Bitmap.createBitmap(photoView.getDrawingCache());

					photoView.setDrawingCacheEnabled(false);

				      // Names take the form picture + yyyyMMdd'T'HHmmss + .jpg. A file with the
				      // same name is deleted before writing.
				      SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMdd'T'HHmmss");
				         String date = dateFormat.format(new Date());
				            File filepath = Environment.getExternalStorageDirectory();
				            String extStorageDirectory = filepath.getAbsolutePath();

				            // Create a new folder in SD Card
				            File dir = new File(extStorageDirectory + "/XrayScan/");
				            String filename = "picture" + date + ".jpg";

				            // Save the Image
				            OutputStream fOutputStream = null;
				            try {
				                if (!dir.exists()) {
				                    // If mkdirs fails, createNewFile below throws and the outer
				                    // catch reports the error.
				                    dir.mkdirs();
				                }

				                File file = new File(extStorageDirectory + "/XrayScan/", filename);

				                if (file.exists()) {
				                    file.delete();
				                }

				                file.createNewFile();
				                fOutputStream = new FileOutputStream(file);

				                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fOutputStream);

				                fOutputStream.flush();
				                fOutputStream.close();

				            } catch (Exception e) {
				                Log.e("saveToExternalStorage()", e.getMessage());
				                // Rethrowing passes the error to the outer catch, which shows the
				                // failure toast and returns before isSaved and saved are set.
				                throw e;
				            }

				Toast.makeText(getApplicationContext(),
	                    "Image Saved in XrayScan_Folder"	,
	                    Toast.LENGTH_LONG).show();
			stage = 2;
				}
			
			catch(Exception exception)
			{
				Toast.makeText(getApplicationContext(),
	                    "Some Thing Went Worng Please Restart The Application",
	                   
	                    Toast.LENGTH_SHORT).show();	
 				return;
			}
				// Both flags are set only when the save worked. saved controls the exit prompt, and
				// isSaved controls Save and Share.
				isSaved=1;
				saved=1;
				}
				else{
					Toast.makeText(getApplicationContext(),
		                    "Image is Already Saved",
		                    Toast.LENGTH_LONG).show();	
					
				}
			
			}
	    });
	    
	    View home = findViewById(R.id.texthome);
	    home.setOnClickListener(new View.OnClickListener() {
			
		
			@Override
			public void onClick(View arg0) {
				
				// While saved is 0 the user must confirm leaving. Cancel only closes the dialog
				// and stays on this screen.
				if(saved==0)
				{
					
					AlertDialog.Builder dialog = new AlertDialog.Builder(Sharephoto.this);
					// The dialog body is an empty TextView inside a vertical LinearLayout, so only
					// the title carries the message.
					LinearLayout layout = new LinearLayout(Sharephoto.this);
					
					TextView tvMessage = new TextView(Sharephoto.this);
					
					layout.setOrientation(LinearLayout.VERTICAL);
				
					layout.addView(tvMessage);
					dialog.setTitle("Exit Without Save ");
					
					dialog.setView(layout);
					
					dialog.setNegativeButton("Cancel", new DialogInterface.OnClickListener()
		        	{
		              @Override
		              public void onClick(DialogInterface dialog, int whichButton)
		              {
			        			  dialog.cancel(); 
		              }
		          });
					dialog.setPositiveButton("Done", new DialogInterface.OnClickListener()
		        	{
		              @Override
		              public void onClick(DialogInterface dialog, int whichButton)
		              {
			        		Intent home = new Intent(Sharephoto.this,Activity_Select.class);
					    	Bundle extras=new Bundle();
					    	// Only this Done path passes flag 0 to Activity_Select. The other
					    	// three ways out of this screen start it with no extras.
					    	extras.putInt("flag",0);
							home.putExtras(extras);

					    	// CLEAR_TOP with SINGLE_TOP returns to an existing Activity_Select in
					    	// the task. It finishes the activities above it, this one included,
					    	// and delivers the intent through onNewIntent instead of creating a
					    	// new instance.
					    	home.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					    	home.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
					    	startActivity(home);
		            	  }
		          });
					
		            dialog.show();
				}
				
				else{
					
			    	Intent home = new Intent(Sharephoto.this,Activity_Select.class);
			    	home.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			    	home.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
			    	 startActivity(home);
				}
			
			}
	    });
	    
	}
 @Override
	    public void onPause() {
	        super.onPause();
	        ad.onPause(); 
	    }

	   @Override
	    public void onResume() {
	        super.onResume();
	        ad.onResume(); 
	    }
	/**
	 * Back never calls super. It either shows the same confirmation as Home or starts
	 * Activity_Select directly.
	 */
	@Override
	public void onBackPressed()
	{
		if(saved==0)
		{
			
			AlertDialog.Builder dialog = new AlertDialog.Builder(Sharephoto.this);
			LinearLayout layout = new LinearLayout(Sharephoto.this);
			
			TextView tvMessage = new TextView(Sharephoto.this);
			
			layout.setOrientation(LinearLayout.VERTICAL);
		
			layout.addView(tvMessage);
			dialog.setTitle("Exit Without Save ");
			
			dialog.setView(layout);
			
			dialog.setNegativeButton("Cancel", new DialogInterface.OnClickListener()
	        	{
	              @Override
	              public void onClick(DialogInterface dialog, int whichButton)
	              {
		        			  dialog.cancel(); 
	              }
	          });
			dialog.setPositiveButton("Done", new DialogInterface.OnClickListener()
	        	{
	              @Override
	              public void onClick(DialogInterface dialog, int whichButton)
	              {
		        		Intent home = new Intent(Sharephoto.this,Activity_Select.class);
				    	home.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				    	home.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
				    	startActivity(home);
		            	  }
	          });
			
	            dialog.show();
			}
			
		else{
			
	    	// Once the image has been saved, Back leaves at once with the same flags as Home.
	    	Intent home = new Intent(Sharephoto.this,Activity_Select.class);
	    	home.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
	    	home.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
	    	startActivity(home);
		}
	}
}
