/*
 * Starts the application: on the first startApp call it registers itself with AppState, creates
 * the shared section state, tracker, weather tab entry and list store, makes sure a unique id is
 * stored, detects the platform for fonts, applies the first theme from the resource file and shows
 * the splash screen. Other screens reach the shared objects through the getters, report page views
 * through openPage, and leave through exitApp, which runs destroyApp before notifying the
 * platform.
 */
package com.taltavik.newsapp.main;

import java.io.IOException;

import javax.microedition.midlet.MIDlet;
import javax.microedition.midlet.MIDletStateChangeException;

import unnamed.Analytics;
import unnamed.AnalyticsTracker;
import unnamed.AppState;
import unnamed.FontManager;
import unnamed.Globals;
import unnamed.ListState;
import unnamed.ResourceFile;
import unnamed.SectionState;
import unnamed.SplashScreen;
import unnamed.TabEntry;
import unnamed.UiManager;
import unnamed.UniqueIdStore;

/** Main midlet for the application
 *
 */
public class DainikBhaskarMidlet extends MIDlet {
    
    private SectionState sectionState;
    /**
     * Set by pauseApp and never cleared here, so after a pause every later startApp call skips the
     * whole setup and the existing objects are kept.
     */
    private boolean paused = false;
    private AnalyticsTracker analytics;
    /**
     * Starts true; markStopped sets it to false and isRunning reports it.
     */
    private boolean running = true;
    
    private TabEntry weatherEntry;       
    private ListState dataStore;  
           
    public DainikBhaskarMidlet()
    {
        
    }
    
    protected void startApp() {  
        
        if(!paused) {                                                                            

            AppState.setMidlet(this);
            sectionState = new SectionState();
            
            //Create google analytics 
            analytics = AnalyticsTracker.getTracker("UA-XXXXXXXX-X");
            // Must follow the tracker assignment, because openPage dereferences analytics, which
            // is still null before it.
            openPage("/Sample News-J2ME-App");
            
            weatherEntry = new TabEntry();
            dataStore = new ListState();
            
            //Set the unique id, creating it when none is stored yet
            Globals.uniqueId = UniqueIdStore.loadUniqueId();
            // When no id is stored yet, one is created and then read back from the store, so the
            // global ends up holding the stored value.
            if(Globals.uniqueId == null) {
                UniqueIdStore.createUniqueId();           
                Globals.uniqueId = UniqueIdStore.loadUniqueId();
            }
            
            FontManager.detectPlatform();
            
            // A missing or unreadable resource file only prints the stack trace; the theme is left
            // as it was and the splash screen is still shown.
            try {
                // load the resources file
                ResourceFile resFile =
                    ResourceFile.open("/NewsApp.res");

                // apply the first theme of the resources file
                UiManager.getInstance().setTheme(resFile.getTheme(resFile.getThemeNames()[0]));
                UiManager.getInstance().getLookAndFeel().setReverseSoftButtons(true);                
            }            
            catch(IOException e) {
                e.printStackTrace();
            }        
        
            SplashScreen welcomeScreen = new SplashScreen(this);                     
            welcomeScreen.show();
            
        }
    }    

    protected void destroyApp(boolean arg0) throws MIDletStateChangeException {        
        
    }
    
    public final ListState getDataStore() {
        return this.dataStore;
    }
    
    public final TabEntry getWeatherEntry() {
        return weatherEntry;
    }    

    protected void pauseApp() {
        paused = true;
    }    

    public final SectionState getSectionState() {
        return sectionState;
    }
    
    public final void exitApp(){
        try 
        {                    
            // destroyApp is called with false, and any refusal it signals is ignored, so
            // notifyDestroyed always runs.
            this.destroyApp(false);                        
        }
        catch(MIDletStateChangeException ee){
            // ignored
        }
        notifyDestroyed();
    }
    
    public final boolean isRunning() {
        return this.running;
    }
    
    public final void markStopped(boolean running) {
        this.running = false;        
    }
    
    /**
     * Wraps the page name in an Analytics entry and hands it to the tracker; calling it before
     * startApp has created the tracker fails with a NullPointerException.
     */
    public final void openPage(String name) {
        analytics.track(new Analytics(name));
    }
}
