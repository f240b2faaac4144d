package cn.garberio.nafushan.utils;

/**
 * Wraps the server's HTML fragment in a page whose images and text fit the screen width.
 */
public class HtmlFormat {

    public static String getNewContent(String htmltext) {
        // The viewport meta uses the device width, and max-width keeps wide images inside the
        // screen; a null fragment gives an empty body.
        return "<html><head><meta name=\"viewport\" content=\"width=device-width, initial-scale=1\">"
                + "<style>img{max-width:100%;height:auto;}body{margin:0;word-wrap:break-word;}</style></head><body>"
                + (htmltext == null ? "" : htmltext) + "</body></html>";
    }
}
