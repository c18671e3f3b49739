/*
 * Holds a commented entry's name, creation text and comment; the constructor rewrites a date-time
 * text into a shorter readable form. The static pair stores and reloads a StatusCallback:
 * saveUserInfo writes its email as JSON text in a new record, and loadUserInfo feeds every stored
 * record, in enumeration order, into one fresh StatusCallback.
 */
package unnamed;

import javax.microedition.rms.RecordEnumeration;
import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreException;
import javax.microedition.rms.RecordStoreNotFoundException;
import javax.microedition.rms.RecordStoreNotOpenException;

/**
 * Holds one commented entry parsed from JSON; the static methods persist a StatusCallback in the
 * "userInfo" record store.
 */
public class UserInfo
{        
    private String name;
    /**
     * After construction this holds the reformatted text rather than the raw JSON value whenever
     * the raw value was longer than 10 characters.
     */
    private String created;
    private String comment;

   
    
    /** Save the user information */
    public static int saveUserInfo(StatusCallback userData)
    {
        //Store the String using RMS
        String rmsName = "userInfo";
        RecordStore rs = null;
        JsonObject jsonobject = null;
        byte record[] = null;
        jsonobject=new JsonObject();
        // Stays -1 unless addRecord succeeds, so -1 tells the caller that nothing was written.
        int recid = -1;

         try
         {
             jsonobject.put("email", userData.getEmail());
             
             // getBytes uses the platform default encoding, and loadUserInfo decodes with new
             // String(record), which uses the same default.
             record = jsonobject.toString().getBytes();

            rs = RecordStore.openRecordStore(rmsName, true );   // open the record store
            // A new record is added on every call and none is removed, so the store grows by one
            // record per save.
            recid = rs.addRecord(record, 0, record.length);  // write the record
         }
        catch( JsonException e)
        {   
            e.printStackTrace();            
        }       
        catch ( RecordStoreNotFoundException rsnfe )
        {
            rsnfe.printStackTrace();            
        }
        catch ( RecordStoreException e )
        {
            e.printStackTrace();            
        }
        finally
        {
            try
            {
                //close the record Store
                if (rs != null)
                    rs.closeRecordStore(); 
            }
            catch ( RecordStoreNotOpenException rsnoe )
            {
                System.out.println( "Message Exception:" + rsnoe.getMessage() );
            }
            catch ( RecordStoreException rse )
            {
                System.out.println( "Message Exception:" + rse.getMessage() );
            }
        }
        return recid;
    }
    
    
    /** Load the user information */
    public static StatusCallback loadUserInfo()
    {
        RecordStore rs = null;
        StatusCallback userData = null; 
        String rmsName = "userInfo";
        
        // If the store does not exist, opening throws before userData is created and the method
        // returns null; an existing but empty store yields a StatusCallback with nothing loaded.
        try 
        {
            //open the store
            rs = RecordStore.openRecordStore( rmsName, false);
                        
            RecordEnumeration enumerator =  rs.enumerateRecords(null, null, false );
            
            userData = new StatusCallback();
             
            // Read each entry in the save data
            while(enumerator.hasNextElement()) {
                byte record[] = enumerator.nextRecord();                
                String text = new String(record);                
                // All records are loaded into the same object one after another, so with several
                // saved records the result depends on how load handles the repeated key.
                userData.load(new JsonObject(text));             
            }            
            
        }        
        catch( JsonException e)
        {   
            System.out.println( "Message Exception:" + e.getMessage() );            
        }       
        catch ( RecordStoreNotFoundException rsnfe )
        {
            System.out.println( "Message Exception:" + rsnfe.getMessage() );            
        }
        catch ( RecordStoreException rse )
        {
            System.out.println( "Message Exception:" + rse.getMessage() );            
        }
        catch ( Exception e )
        {
            // Any other exception, including one from load, is printed, and the partly loaded
            // object is still returned.
            System.out.println( "Message Exception:" + e.getMessage() );            
        }        
        finally 
        {
            // close the RecordStore
            try {
                if (rs != null)
                    rs.closeRecordStore();
            } catch (RecordStoreNotOpenException rsnoe) {
                rsnoe.printStackTrace();
            } catch (RecordStoreException rse) {
                rse.printStackTrace();
            }
        }
        
        return userData;
    }
   
    
    /**
     * Null input leaves all fields null. created is read as YYYY-MM-DD followed by more text: year
     * from characters 0 to 3, month from 5 to 6, day from 8 to 9; a value of 10 characters or
     * fewer is kept unchanged.
     */
    public UserInfo(JsonObject aJsonObject) {
        if (aJsonObject != null) {
            name = aJsonObject.getString("name");
            created = aJsonObject.getString("created");
            //If Created is longer than a bare date - convert into string Mon DD, YYYY
            if (created.length() > 10) {
                String[] monthNames = { "Jan", "Feb", "Mar", "Apr", "May",
                        "Jun", "Jul", "Aug", "Sep", "Oct", "Nov", "Dec" };
                // get Day
                String day = created.substring(8, 10);
                // get Year
                String year = created.substring(0, 4);
                // get Month
                String month = created.substring(5, 7);
                int value;
                try {
                    // A leading zero is dropped before parsing, so "07" becomes 7 and maps to
                    // monthNames[6], "Jul".
                    if (month.charAt(0) == '0') {
                        value = Integer.parseInt(month.substring(1));
                    } else {
                        value = Integer.parseInt(month);
                    }
                } catch (NumberFormatException nfe) {
                    System.out
                            .println("Could not parse string to integer");
                    value = 0;
                }
                month = monthNames[value - 1];

                String formatDate = month + " " + day + ", " + year;
                // With at least 16 characters, the two characters on each side of the first ':'
                // are taken as hours and minutes, so a value shaped YYYY-MM-DDThh:mm:ss becomes
                // "MMM DD, YYYY, hh:mm"; shorter values get the date part only.
                if (created.length() >= 16) {
                    // Hour & Minute
                    int pos = created.indexOf(":");
                    if (pos != -1) {                
                        String hours = created.substring(pos -2, pos);
                        String minutes = created.substring(pos+1, pos+3);
                        formatDate = formatDate + ", "+ hours + ":" + minutes;
                    }
                }
                created = formatDate;
            }
                
            comment = aJsonObject.getString("comment");            
        }
    }
    
    /**
     * Leaves name, created and comment null.
     */
    public UserInfo() {        
    }
    
    public String getName()
    {
        return name;
    }
    
    public String getCreated()
    {
        return created;
    }
    
    public String getComment()
    {
        return comment;
    }
    
}
