/*
 * Reacts to the screen turning off and on. On screen off, it updates the relock settings unless
 * until-screen-off is already set, then stops AppCheckServices.appChecker if present. On screen
 * on, it restarts the checker. When the device is not keyguard-locked, it also clears the
 * opened-screen state and starts AfterScreenLock.
 */
package com.callevex.lockscre;

import android.app.KeyguardManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.telterio.settings.Saveboolean;
import com.renbeza.serviceslock.AppCheckServices;

public class ScreenReceiver  extends BroadcastReceiver{
	Saveboolean saveboolean ;

	    @Override
	    public void onReceive(Context context, Intent intent) {

	    	
	        if (intent.getAction().equals(Intent.ACTION_SCREEN_OFF)) {
	        	
	        	if(!Saveboolean.get_untilscreenoff(context))
	        	{
	        		saveboolean= new Saveboolean();	
		    	int relockvalue=saveboolean.get_relocktimer(context);
		    	// Only this exact timer value switches to until-screen-off mode, with the timer
		    	// reset to 0; any other value turns that mode off.
		    	if(relockvalue==518400000)
		    	{
		    		Saveboolean.save_relocktimer(context, 0);
					  Saveboolean.saveuntilscreenoff(context, true);
		    		
		    	}
		    	else
		    	{
		    		Saveboolean.saveuntilscreenoff(context, false);
		    	}
		    
		    	
	        	}
	    	if(AppCheckServices.appChecker!=null)
	    	AppCheckServices.appChecker.stop();
	            
	            
	        } else if (intent.getAction().equals(Intent.ACTION_SCREEN_ON)) {
	           
	           if(AppCheckServices.appChecker !=null)
	           {
	        AppCheckServices.appChecker.start(context);
	        AppCheckServices.mPackageName_assi="";
	           }
	        KeyguardManager myKM = (KeyguardManager) context.getSystemService(Context.KEYGUARD_SERVICE);
			if( myKM.inKeyguardRestrictedInputMode()) {
			     //it is locked
			} else {
			     //it is not locked
				AppCheckServices.openscreen=false;
				AppCheckServices.mPackageName_assi="";
				Intent lockIntent = new Intent(context, AfterScreenLock.class);
		        // setFlags replaces all flags, so it must precede the addFlags calls. NEW_TASK is
		        // needed to start an activity from a receiver's context.
		        lockIntent.setFlags(
		        Intent.FLAG_ACTIVITY_NEW_TASK);
		        lockIntent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
		        lockIntent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
		        
				context.startActivity( lockIntent );      
			}
			
	           
	        } 
	    	
	    }
}
