package com.hp.ov.dynamicViews.servlets.ospf;

import com.hp.ov.console.common.AreaBorderRouterConnection;
import com.hp.ov.topology.BrowserInfo;
import com.hp.ov.topology.Debug;

import hp.ov.util.JavaPathInfo;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.text.MessageFormat;
import java.util.ArrayList;

/**
 * Loads and caches the contents of the OSPF discovery data file.
 */
public class OSPFFileData
{
    /**
     * These are the values of discoveryErrorType. appendOSPFUpgradeInfo gives the close-failure
     * text for any value other than OPEN_FAILURE_TYPE or PARSE_FAILURE_TYPE.
     */
    private static final int NO_FAILURE_TYPE = 0;
    private static final int OPEN_FAILURE_TYPE = 1;
    private static final int PARSE_FAILURE_TYPE = 2;
    private static final int CLOSE_FAILURE_TYPE = 3;

    /**
     * This is the single shared instance. It is created and refreshed only inside the synchronized
     * getInstance.
     */
    private static OSPFFileData ospfFileData = null;

    // modification time and length of the file when it was last loaded
    private static long fileLastUpdated = 0L;
    /**
     * Together with fileLastUpdated, this is what isUpdatedFile compares against. These are set
     * only after the file has opened.
     */
    private static long fileLength = 0L;

    // file path of ospfdis.data file
    private static final String fullFilename = JavaPathInfo.getDbPath() +
                                               File.separator + "ospf" + File.separator + "ospfdis.data";

    private StringBuffer discoveryInfoSB = null;
    private StringBuffer discoveryErrorSB = null;
    /**
     * It is -1 until the first load. Every load attempt then sets it to one of the types above.
     */
    private int discoveryErrorType = -1;
    private boolean hasError = false;

    private ArrayList abrcList = new ArrayList(1000);
    private ArrayList areaList = new ArrayList(100);

   /**
    * The file is read here, so the first getInstance call pays for the load.
    */
   private OSPFFileData() {
        this.discoveryInfoSB = new StringBuffer();
        this.discoveryErrorSB = new StringBuffer();
        loadOSPFDataFile();
    }

    /** public getInstance()
     * Returns the shared instance, reloading the data file if it has changed.
     ***/
    static public synchronized OSPFFileData getInstance() {
        if (ospfFileData == null) {
            ospfFileData = new OSPFFileData();
        } else if (isUpdatedFile()) {
            // If the file has already been loaded, in order to save time, only load it if has been updated.
            ospfFileData.loadOSPFDataFile();
        }
        return ospfFileData;
    }

    public synchronized final ArrayList getAreaBorderRouterConnectionList() {
        return this.abrcList;
    }

    public synchronized ArrayList getAreaList () {
        return this.areaList;
    }

    /** public getDiscoveryInfo()
     *
     ***/
    public synchronized String getDiscoveryInfo(BrowserInfo browserInfo) {
        // The buffer is rebuilt on each call, so repeated calls never accumulate text.
        this.discoveryInfoSB = new StringBuffer();
        MessageFormat mf = new MessageFormat(MsgHandler.getString(browserInfo.getResourceBundle(), 10, "<B>General OSPF discovery information:</B> <BR>Last OSPF discovery was on {0}."));
        // This is the file's modification time in milliseconds, captured at the last successful
        // open. It fills {0} of message 10.
        String dateString = browserInfo.getLocaleMillisecsDateStr(fileLastUpdated);
        Object[] msgArgsArray = {dateString};

        this.discoveryInfoSB.append(mf.format(msgArgsArray));
        return this.discoveryInfoSB.toString();
    }

    /** public getHasDiscoveryError()
     *
     ***/
    public boolean getHasDiscoveryError() {
        return this.hasError;
    }

    /** public getDiscoveryError()
     *
     ***/
    public synchronized String getDiscoveryError(BrowserInfo browserInfo) {
        // The buffer is rebuilt on each call, so the error text is never appended twice.
        this.discoveryErrorSB = new StringBuffer();
        appendOSPFUpgradeInfo(browserInfo, this.discoveryErrorType);
        return this.discoveryErrorSB.toString();
    }

    /** public getDiscoveryErrorType()
     *
     ***/
    public int getDiscoveryErrorType() {
        return this.discoveryErrorType;
    }

    /**
    * isUpdatedFile()
    */
    private static boolean isUpdatedFile() {
        // check to see if the date and size is same as the last load of the file
        boolean updatedFile = true;
        // File.lastModified and File.length return 0L for a missing file. These match the initial
        // saved values, so a file that stays missing is not reloaded.
        File data = new File(fullFilename);
        long lastModifiedTime = data.lastModified();
        long lastFileLength = data.length();

        // output file modification date comparison
        if (Debug.isStatus()) {
            Debug.status(" Last OSPFDis.data file modification date " + lastModifiedTime);
            Debug.status("Saved OSPFDis.data file modification date " + fileLastUpdated);
            Debug.status(" Last OSPFDis.data file modification date " + lastFileLength);
            Debug.status("Saved OSPFDis.data file modification date " + fileLength);
        }

        // The cache is kept only if both the time and the length are unchanged. A change in either
        // one forces a reload.
        if ((lastModifiedTime == fileLastUpdated) && (lastFileLength == fileLength)) {
            updatedFile = false;
        }
        // output comparison result
        Debug.status("isUpdatedFile(): " + updatedFile);

        return updatedFile;
    }

    /**
    * loadOSPFDataFile()
    */
    synchronized private void loadOSPFDataFile() {

        // set file object
        if (Debug.isStatus()) {
            Debug.status("Opening " + fullFilename);
        }
        File data = new File(fullFilename);

        //set object to read file
        BufferedReader reader;
        String line = null;

	// The error state is cleared only after a successful open. An open failure returns here and
	// leaves the earlier lists as they were.
	try {
            // create Buffered file read
            reader = new BufferedReader( new FileReader(data));
            hasError = false;
            this.discoveryErrorType = NO_FAILURE_TYPE;
        } catch (FileNotFoundException fnfe) {
            if (Debug.isInfo()) {
                Debug.info("OSPF file " + fullFilename + " not found");
            }
            this.discoveryErrorType = OPEN_FAILURE_TYPE;
            hasError = true;
            return;
	}

	// set array list w/ 1000 sets
        abrcList = new ArrayList(1000);
        areaList = new ArrayList(100);

	// The file's time and length are recorded after the open and before reading. A failed read
	// therefore still counts as the loaded version for isUpdatedFile. abrcList and areaList above are
	// fresh lists, so a reload drops the previous connections and areas.
	fileLastUpdated = data.lastModified();
	fileLength = data.length();

        String line1 = null;
        try {
            // loop file by line
            while ((line=reader.readLine()) != null) {
                //if the line begins with '#'
                if (line.indexOf('#') == 0) {
                    continue;
                } else {
                    // A line containing UNKNOWN anywhere is skipped, so it adds neither a
                    // connection nor an area.
                    if (line.indexOf("UNKNOWN") > -1) {
                        if (Debug.isStatus()) {
                            Debug.status("Line with UNKNOWN found:" + line);
                        }
                        continue;
                    }

		    // create new area border router connection
                    AreaBorderRouterConnection abrc = new AreaBorderRouterConnection(line);
		    abrcList.add(abrc);
		    // Areas are kept in first-seen order, with each area string stored once.
		    addUniqueArea(abrc.getArea());
                }
            }
        } catch (IOException ioe) {
            // Connections read before the failure stay in abrcList.
            this.discoveryErrorType = PARSE_FAILURE_TYPE;
            hasError = true;
            Debug.error("Exception trying to read or parse OSPF data file "+ fullFilename, ioe);
            try {
		reader.close();
            } catch (IOException ioe1) {
                Debug.error("Exception trying to close OSPF data file to clean up after IO Exception in reading it.", ioe1);
            }
            return;
        }

        try {
            reader.close();
        } catch (IOException ioe) {
            // This is flagged as an error even though every line was already read.
            this.discoveryErrorType = CLOSE_FAILURE_TYPE;
            hasError = true;
            Debug.error("Exception trying to close OSPF data file "+ fullFilename, ioe);
        }
    }

    private void addUniqueArea(String newArea) {
        // contains compares with equals, so equal area strings are stored only once.
        if (!this.areaList.contains(newArea)) {
            this.areaList.add(newArea);
        }
    }

    /** private appendOSPFUpgradeInfo()
     * Appends the error text for the given error type, with instructions for the user.
     ***/
    private void appendOSPFUpgradeInfo(BrowserInfo browserInfo, int type) {

        // check to see what error type
        if (type == OPEN_FAILURE_TYPE) {
            MessageFormat mf = new MessageFormat(MsgHandler.getString(browserInfo.getResourceBundle(), 8, "Could not open {0}."));
            Object[] msgArgsArray = {fullFilename};
            this.discoveryErrorSB.append(mf.format(msgArgsArray));
        } else if (type == PARSE_FAILURE_TYPE) {
            this.discoveryErrorSB.append("Error trying to read or parse ");
            this.discoveryErrorSB.append(fullFilename);
            this.discoveryErrorSB.append(".  " + "Please rerun the OSPF discovery to generate a new OSPF data file.");
        } else {
            this.discoveryErrorSB.append("Error trying to close ");
            this.discoveryErrorSB.append(fullFilename);
            this.discoveryErrorSB.append(".  " + "Please rerun the OSPF discovery to generate a new OSPF data file.");
        }

        // The newline separates the specific error from the general instructions that follow.
        this.discoveryErrorSB.append("\n");

        this.discoveryErrorSB.append(MsgHandler.getString(browserInfo.getResourceBundle(), 9, "You must first perform a manual OSPF discovery to use OSPF View by running '$OV_BIN/ospfdis.ovpl'.\nInstructions are also presented in the Network Management Using NNM Extended Topology manual."));
    }
}
