/*
 * Builds a lookup URL from a key, fetches a response from that URL off the main thread, and loads
 * the response text into a WebView. buildUrl appends the key as the geturl query parameter and
 * remembers the result in lastUrl. UrlFetchTask reads the first argument as the URL to fetch.
 */
package unnamed;

import android.os.AsyncTask;
import android.util.Log;
import android.webkit.WebView;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

public final class UrlBuilder {
    private static String baseUrl = "https://ads.example/MobileAds/gettingurl.php";
    private static String lastUrl;

    public static String buildUrl(String key){

        lastUrl = baseUrl + "?geturl=" + key;

        return lastUrl;
    }

    public static final class UrlFetchTask extends AsyncTask<String, String, String> {
        WebView webView;
        StringBuilder response;

        public UrlFetchTask(WebView wv) {
            response = new StringBuilder();
            webView = wv;
        }


        /**
         * AsyncTask runs this on a background thread and passes its result to onPostExecute on the
         * main thread.
         */
        @Override
        protected final String doInBackground(String... url) {
            return readUrl(url);
        }

        @Override
        protected final void onPostExecute(String result) {
            webView.loadUrl(result);
        }

        /**
         * Lines are joined without their line breaks. On any exception, the text collected so far
         * is returned, which is empty if the failure comes before the first line, and it is still
         * passed to loadUrl.
         */
        private String readUrl(String... params) {

            String url = params[0];
            try {
                URL obj = new URL(url);
                HttpURLConnection con = (HttpURLConnection) obj.openConnection();
                BufferedReader in = new BufferedReader(
                        new InputStreamReader(con.getInputStream()));
                String inputLine;
                response = new StringBuilder();

                while ((inputLine = in.readLine()) != null) {
                    response.append(inputLine);
                }
                in.close();
                con.disconnect();

                Log.d("TAG", response.toString());
            } catch (Exception e) {
                e.printStackTrace();
            }
            return response.toString();
        }
    }
}
