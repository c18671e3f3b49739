/*
 * Keeps the user's saved stories in one record store as a single record: a UTF-encoded JSON array
 * whose objects each hold one story's feedback under the key "feedback". Every change is a
 * read-modify-write: saveNews and removeNews call loadNews to rebuild the whole list as Story
 * objects, re-wrap each story's feedback, then delete all records and write the new array back as
 * one record. hasStore lets callers skip loading when the store does not exist, and hasNews
 * searches the loaded list by story id. Each method opens and closes the store itself, so no
 * handle is held between calls.
 */
package unnamed;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.Vector;

import javax.microedition.rms.RecordEnumeration;
import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreException;
import javax.microedition.rms.RecordStoreFullException;
import javax.microedition.rms.RecordStoreNotFoundException;

public final class NewsStore
{        
	
	/**
	 * Name of the one record store that every method here opens.
	 */
	private static String storeName = "SavedNews";
        
        /**
         * Opens without creating, so a missing store raises RecordStoreNotFoundException, a
         * RecordStoreException subclass, and the method returns false; any other open failure also
         * gives false.
         */
        private static boolean hasStore() {
            boolean bStoreExists = false;
            RecordStore rs = null;
            try
            {
                rs = RecordStore.openRecordStore( storeName, false );                                                
                bStoreExists = true;
            }            
            catch ( RecordStoreException rse )
            {
                System.out.println( "Message Exception:" + rse.getMessage() );
            }
            finally
            {
                try
                {                                          
                    //close the RecordStore
                    if(rs != null) {
                        // The store is closed right away; callers reopen it for any real work.
                        rs.closeRecordStore();                    
                    }                    
                }
                catch ( RecordStoreException rse )
                {
                    System.out.println("Exception in closing RMS");
                }
            }
            return bStoreExists;
        }        
        
        
        /**
         * Returns null when the store is missing or holds no records. Because the Vector is
         * recreated for each record whose text parses, with several records only the last such
         * record's stories are returned; saveNews and removeNews delete all records before adding
         * one.
         */
        public static Vector loadNews()
        {            
            RecordStore rs = null;
            Vector storyResults = null;
            try
            {
                rs = RecordStore.openRecordStore( storeName, false );            

                // A null filter and comparator enumerate every record in no defined order; false
                // means the enumeration is not updated by later changes to the store.
                RecordEnumeration enumerator =  rs.enumerateRecords(null, null, false );
                // Read each entry in the save data
                while(enumerator.hasNextElement()) {
                    byte record[] = enumerator.nextRecord();
                    
                    ByteArrayInputStream bais = new ByteArrayInputStream(record);
                    DataInputStream dis = new DataInputStream(bais);
                    String records = null; 
                    try {
                        records = dis.readUTF();                        
                    }catch(IOException ioe) {
                        ioe.printStackTrace();
                    }
                                        
                    JsonArray jArray;
                    try {
                        jArray = new JsonArray(records);
                        storyResults = new Vector();
                        for (int i = 0; i < jArray.size(); i++) {
                            // map values within JSON object "i" to its own custom complex type
                            JsonObject jsonFeedback = jArray.get(i);
                            // Null entries in the array are skipped instead of being turned into
                            // Story objects.
                            if(jsonFeedback != null) {
                                storyResults.addElement(new Story(jsonFeedback));
                            }
                        }

                    } catch(JsonException e) {                    
                        // A text that is not a JSON array leaves storyResults as it was, so the
                        // method can still return null.
                        System.out.println("Exception in getting news list");
                        System.out.println("Error msg:" + e.getMessage());                            
                    }
                }    
            }              
            catch ( RecordStoreException rse )
            {
                System.out.println( "Message Exception:" + rse.getMessage() );
            }
            finally
            {
                try
                {                                          
                    //close the RecordStore
                    if(rs != null) {
                        rs.closeRecordStore();                    
                    }
                }
                catch ( RecordStoreException rse )
                {
                    System.out.println("Exception in closing RMS");
                }
            }
            
            return storyResults;
            
        }
        
        /**
         * No duplicate check is made here; a story already saved is stored a second time unless
         * the caller checks hasNews first. Example: with stories A and B saved, saveNews(C) writes
         * one record holding [{feedback:A},{feedback:B},{feedback:C}].
         */
        public final void saveNews(Story story) {
                        
            RecordStore rs = null;        
            JsonArray jArray = new JsonArray();
            
           try
           {
               // Skipping loadNews when the store is absent avoids its error output; the array
               // then holds only the new story.
               if(hasStore()) {
                   Vector storyList;
                  //load all the store records & add it to the current record.
                   storyList = loadNews();  
                   if(storyList != null && storyList.size() > 0) {
                       for(int i=0; i < storyList.size();i++) {
                           Story saveStory = (Story) storyList.elementAt(i);
                           JsonObject jObj = new JsonObject();
                           try {                                    
                                // Each loaded story is re-wrapped in the shape loadNews reads
                                // back, so the list survives the rewrite; if put fails, the empty
                                // object is still added to the array.
                                jObj.put("feedback", saveStory.getFeedback());
                           } catch (JsonException jsone) {
                               jsone.printStackTrace();
                           }    
                           jArray.add(jObj);
                       }
                   }
               }

               //add the received news to the Array
               JsonObject jObj = new JsonObject();
               try {
                   jObj.put("feedback", story.getFeedback());
               }catch (JsonException jsone) {
                   jsone.printStackTrace();
               }    
               jArray.add(jObj);

               // The list is encoded before any record is deleted. writeUTF limits the encoded
               // text to 65535 bytes; a longer list raises an IOException, caught below, and the
               // stored list stays as it was.
               ByteArrayOutputStream baos = new ByteArrayOutputStream();
               DataOutputStream dos = new DataOutputStream(baos);
               dos.writeUTF(jArray.toString());
               byte []data = baos.toByteArray();

               //open the store             
               rs = RecordStore.openRecordStore( storeName, true );

               //If record store exist - Delete all the records & add the received list.            
               RecordEnumeration enumerator =  rs.enumerateRecords(null, null, false );

               // Opening with true creates the store on the first save. The enumeration was taken
               // before any deletion and is not kept updated, so deleting while iterating walks
               // the original set of record ids.
               if(rs.getNumRecords() > 0) {                                      
                   // Delete each entry in the save data
                   while(enumerator.hasNextElement()) {
                       rs.deleteRecord(enumerator.nextRecordId());            
                   }
               }     

               // With all old records gone, the new array becomes the store's only record.
               rs.addRecord(data, 0, data.length);            
           }          

           catch ( RecordStoreFullException rsfe )
           {
              // Failures are only printed; saveNews returns normally and the caller gets no
              // signal.
              rsfe.printStackTrace();
           }
           catch ( RecordStoreNotFoundException rsnfe )
           {
              rsnfe.printStackTrace();
           }
           catch ( RecordStoreException rse )
           {
              rse.printStackTrace();
           }
           catch(IOException ioe) {
                ioe.printStackTrace();
           }    
           finally
           {
               try
               {                                          
                   //close the RecordStore
                   if(rs != null) {
                       rs.closeRecordStore();                    
                   }                    
               }
               catch ( RecordStoreException rse )
               {
                   System.out.println("Exception in closing RMS");
               }
           }        

       }
        
        /** Check if the story is already present in the store or not
         */        
        public final boolean hasNews(Story story) {
            
            boolean bStoryExists = false;
            // A missing store or an empty list gives false without further work.
            if(hasStore()) {
                Vector storyList = loadNews();
                if(storyList != null && storyList.size() > 0) {
                    for(int i =0; i< storyList.size();i++) {
                        Story tmp = (Story) storyList.elementAt(i);
                        // Stories match by id through equals, not by object identity; the first
                        // match ends the search.
                        if(tmp.getStoryId().equals(story.getStoryId())) {
                            bStoryExists = true;
                            break;
                        }
                    }
                }
            }            
            
            return bStoryExists;
        }    
        
        /**
         * Returns true when at least one stored story has the same id; every such story is dropped
         * and all others are re-wrapped under "feedback" into the new array. The return value does
         * not show whether the rewrite below succeeds, since its failures are only printed.
         */
        public final boolean removeNews(Story story) {
            boolean bSuccess = false;
            RecordStore rs = null;        
            JsonArray jArray = new JsonArray();

           if(hasStore()) {
               Vector storyList = loadNews();
               if(storyList != null && storyList.size() > 0) {
                   for(int i =0; i< storyList.size();i++) {
                       Story tmp = (Story) storyList.elementAt(i);
                       if(tmp.getStoryId().equals(story.getStoryId())) {
                           bSuccess = true;
                       }
                       else
                       {
                           //Add this to the list, wrapped as saveNews writes it
                           JsonObject jObj = new JsonObject();
                           try {
                               jObj.put("feedback", tmp.getFeedback());
                           } catch (JsonException jsone) {
                               jsone.printStackTrace();
                           }
                           jArray.add(jObj);
                       }
                   }
               }
               else
               {
                   // With nothing loaded, the store is left untouched and false is returned.
                   return bSuccess;
               }
           }
           else
           {
               return bSuccess;
           }

           //Rewrite the store with the remaining stories
            try
            {
                // The store is rewritten even when no id matched, with the same stories as before.
                rs = RecordStore.openRecordStore( storeName, true );
                RecordEnumeration enumerator =  rs.enumerateRecords(null, null, false );
                if(rs.getNumRecords() > 0) {                                      
                    // Delete each entry in the save data
                    while(enumerator.hasNextElement()) {
                        rs.deleteRecord(enumerator.nextRecordId());            
                    }
                }     
                // When the removed story was the last one, no record is added, so the store stays
                // empty and loadNews then returns null.
                if(jArray.size() > 0) {
                    //insert all the values into the database
                    byte[] data;
                    ByteArrayOutputStream baos = new ByteArrayOutputStream();
                    DataOutputStream dos = new DataOutputStream(baos);
                    dos.writeUTF(jArray.toString());
                    data = baos.toByteArray();
                    rs.addRecord(data, 0, data.length);  
                }

            }          

            catch ( RecordStoreFullException rsfe )
            {
               rsfe.printStackTrace();
            }
            catch ( RecordStoreNotFoundException rsnfe )
            {
               rsnfe.printStackTrace();
            }
            catch ( RecordStoreException rse )
            {
               rse.printStackTrace();
            }
            catch(IOException ioe) {
                 ioe.printStackTrace();
            }    
            finally
            {
                try
                {                                          
                    //close the RecordStore
                    if(rs != null) {
                        rs.closeRecordStore();                    
                    }                    
                }
                catch ( RecordStoreException rse )
                {
                    System.out.println("Exception in closing RMS");
                }
            }        
            return bSuccess;
        }                        
}
