/*
 * Runs one translation request on a background thread and hands the text to a ResultListener on
 * the UI thread. Callers set query, sourceText and targetCode before execute. The constructor
 * fills the shared URL template in Utils if it is still empty. fetchTranslation builds the URL
 * from that template, reads the HTTP response, and joins the first string of each inner array of
 * the first JSON array. doInBackground wraps that call, and onPostExecute passes the string to the
 * listener.
 */
package app.speech;

import android.content.Context;
import android.os.AsyncTask;

import secure.SecureStore;
import app.launch.Utils;

import com.evtavia.photoonbirthdaycake.R;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

import org.json.JSONArray;
import org.json.JSONException;

public class TranslateTask extends AsyncTask {

    /**
     * Receives the result in onPostExecute, which AsyncTask runs on the UI thread.
     */
    ResultListener listener;
    public String query = "";
    public String sourceText = "";
    public String targetCode = "";

    /**
     * Constructor
     * */
    public TranslateTask(Context context, ResultListener listener){
        this.listener = listener;
        // The template is static in Utils, so the SecureStore lookup happens only while it is
        // empty and later tasks reuse it. The key is Utils.keyText1 joined with the R.string.image
        // resource text.
        if(Utils.translateUrlTemplate.equals("")){
            Utils.translateUrlTemplate = SecureStore.getSecureValue(context, "provider", Utils.keyText1 + context.getResources().getString(R.string.image));
        }
    }

    /**
     * Get the translation string
     *
     * @return String
     */
    private String fetchTranslation() {

        String res = "";

        // "##" becomes query and "**" becomes targetCode; the source text is not substituted but
        // appended after. Example: template "A##B**C", query "x", targetCode "fr" gives "AxBfrC",
        // and then the encoded text.
        String url = Utils.translateUrlTemplate.replace("##", this.query).replace("**", this.targetCode);
        StringBuilder sb = new StringBuilder(url);

        try {
            // UTF-8 form encoding, e.g. "hi there" is appended as "hi+there" and "é" as "%C3%A9".
            sb.append(URLEncoder.encode(this.sourceText, "UTF-8"));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(sb.toString()).openConnection();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Request headers must be set before getInputStream opens the connection.
        connection.setRequestProperty("User-Agent", "Mozilla/5.0");

        BufferedReader in = null;
        try {
            in = new BufferedReader(new InputStreamReader(connection.getInputStream()));
        } catch (IOException e) {
            e.printStackTrace();
        }
        String inputLine = null;
        StringBuffer response = new StringBuffer();

        // Reads line by line until null; line breaks are dropped, which JSON parsing does not
        // need. A read error ends the loop and keeps what was read so far.
        while (true) {
            try {
                if (!((inputLine = in.readLine()) != null))
                    break;
            } catch (IOException e) {
                e.printStackTrace();
                break;
            }
            response.append(inputLine);
        }

        try {
            in.close();
        } catch (IOException e) {
            e.printStackTrace();
        }

        String jsonResponse = response.toString();
        // Save the outer array
        JSONArray outterArray = null;
        try {
            // Expects nested arrays and keeps only element 0 of the top-level array.
            outterArray = (new JSONArray(jsonResponse)).getJSONArray(0);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Each element is an array whose item 0 is a text segment, and the segments are joined
        // with spaces. Example: [[["Bonjour","Hello"],["monde","world"]]] yields "Bonjour monde".
        for (int i = 0; i < outterArray.length(); i++) {
            String str = null;
            try {
                str = outterArray.getJSONArray(i).getString(0);
            } catch (JSONException e) {
                e.printStackTrace();
            }

            // Skips segments that failed to read and JSON nulls, which org.json's getString turns
            // into the string "null".
            if (str != null && !str.equals("null")) {
                res += " " + str;
            }
        }

        // trim drops the space added before the first segment; the result is "" when no segment
        // matched.
        return res.trim();
    }

    @Override
    protected Object doInBackground(Object[] params) {

        String translation = "";

        try {
            // Any Exception thrown during the fetch leaves translation as "", so the listener gets
            // an empty string rather than no call.
            translation = fetchTranslation();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return translation;
    }

    @Override
    protected void onPostExecute(Object o) {
        // The cast holds because doInBackground returns only String values.
        listener.onResult((String)o);
    }

    /**
     * Async Result Listener
     * */
    public interface ResultListener{
        /**
         * result is "" when the fetch failed or yielded no segments.
         */
        void onResult(String result);
    }
}
