/*
 * Parses an RSS XML string with a SAX handler and maps each item to a SocialObj in the app
 * colours. Content falls back from the item's content to its description, and items without an
 * image show the launcher icon. Any parse or mapping error is printed, and the items built so far
 * are returned.
 */
package norlelio.com.beasmart.BLL.Parsers;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;

import norlelio.com.beasmart.BLL.AppPreferences;
import norlelio.com.beasmart.BLL.Model.LoginModel;
import norlelio.com.beasmart.BLL.Model.SocialObj;
import norlelio.com.beasmart.R;

import com.app.library.Utils.SaxParser.RssFeedObj;
import com.app.library.Utils.SaxParser.SaxHandler;
import com.app.library.Utils.UtilsDateTime;

import java.io.StringReader;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

public class ParserRss {

    public static List<SocialObj> Parser(String results, Context context) {
        SAXParserFactory saxPF = SAXParserFactory.newInstance();
        List<SocialObj> SocialList = new ArrayList<>();
        try {
            XMLReader xmlR = saxPF.newSAXParser().getXMLReader();
            try {
                // Turns off external entity resolution so the reader does not load entities the
                // document declares from outside. Readers that reject these flags keep their
                // defaults and parsing goes on.
                xmlR.setFeature("http://xml.org/sax/features/external-general-entities", false);
                xmlR.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
            } catch (SAXException ignored) {
                // reader does not support switching these features
            }
            // The handler collects items while parse runs, and getItems is read only after parse
            // returns.
            SaxHandler handler = new SaxHandler();
            xmlR.setContentHandler(handler);
            InputSource is = new org.xml.sax.InputSource(new StringReader(results));
            is.setEncoding("UTF-8");
            xmlR.parse(is);
            List<RssFeedObj> RSSList = handler.getItems();
            // Settings are read once, after parsing, so a failed parse never reaches them.
            LoginModel model = AppPreferences.ReturnAppSettings(context);
            for (RssFeedObj feed : RSSList) {
                SocialObj obj = new SocialObj();
                obj.setType(SocialObj.Types.RssFeed);
                obj.setColorPrimary(Color.parseColor(model.getSettings().getPrimaryColour()));
                obj.setColorPrimaryDark(Color.parseColor(model.getSettings().getPrimaryDarkcolour()));
                obj.setTitle(feed.getTitle());
                obj.setDates(feed.getDates());
                obj.setLink(feed.getLink());
                obj.setDateTime(UtilsDateTime.ParseRssDate(feed.getPubDate()));
                if (!TextUtils.isEmpty(feed.getUrlImage()))
                    obj.setPicUrl(feed.getUrlImage());
                else
                    obj.setDefaultPic(R.mipmap.ic_launcher);
                // Example: an item with empty content and the description "Short text" gets "Short
                // text" as its content.
                obj.setContent(!TextUtils.isEmpty(feed.getContent()) ? feed.getContent() : feed.getDescription());
                SocialList.add(obj);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return SocialList;
    }
}
