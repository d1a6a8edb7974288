/*
 * Opens HTTP connections with fixed settings and exchanges one request body and one reply over
 * each. configureHttpConnection has to run first, enabling output and input, disabling caching and
 * setting the request method and 10-second connect and read timeouts. sendPostRequest then writes
 * to and reads from that same connection.
 */
package com.welrotec.cardcompanionsdk.helpers;

import app.nativebridge.StringTable;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

public class HttpHelper {
private static int lastValue  =0,baseValue=0;
static{StringTable.init(HttpHelper.class,287);}

    /**
     * Reads the reply line by line and appends a string from the table after each line, so that
     * string takes the place of the reply's own line breaks. An IOException disconnects the
     * connection before it is rethrown.
     */
    public static String sendPostRequest(HttpURLConnection conn, String data)
            throws IOException
    {
        DataOutputStream wr = null;
        InputStream is = null;
        try {
        // Send data
        wr = new DataOutputStream(conn.getOutputStream());

        // writeBytes keeps only the low eight bits of each char, which fits the URL-encoded
        // strings the callers pass.
        wr.writeBytes(data);
        wr.flush();

        // Get response data
        is = conn.getInputStream();
        BufferedReader rd = new BufferedReader(new InputStreamReader(is));
        String line;
        StringBuilder response = new StringBuilder(); 
        int z=baseValue+91;
        lastValue=z%128;
        int b=z%2;
        while((line = rd.readLine()) != null) {
            response.append(line);
            int z2=baseValue+3;
            lastValue=z2%128;
            int b2=z2%2;
            response.append(StringTable.lookup(2846));
        }

        return response.toString();
        } catch (IOException e) {
            conn.disconnect();
            throw e;
        } finally {
            // The nested finally still closes the input stream if closing the writer throws.
            try { if (wr != null) wr.close(); } finally { if (is != null) is.close(); }
        }
    }

    public static HttpURLConnection configureHttpConnection(String url)
            throws IOException
    {
        URL obj = new URL(url);
        HttpURLConnection conn = (HttpURLConnection) obj.openConnection();

        // Prepare the configuration of the connection
        conn.setDoOutput(true);
        conn.setDoInput(true);
        conn.setUseCaches(false);
        conn.setRequestMethod(StringTable.lookup(2845));
        conn.setConnectTimeout(10000);
        conn.setReadTimeout(10000);
        int z=baseValue+53;
        lastValue=z%128;
        if(z%2==0){
            int b=77/0;
        }
        return conn;
    }

}
