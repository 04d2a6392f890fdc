/*
 * Downloads a page once, when the helper is built, into an HtmlCleaner tree and then answers
 * queries from that tree with no further network access. getTags finds elements by name, and
 * getTagsByAttrValue finds those with a given attribute value, keeping only one tag name.
 */
package evrorel.zaytung.helper;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.htmlcleaner.HtmlCleaner;
import org.htmlcleaner.TagNode;

/**
 * Reads one page (UTF-8), cleans it into a tree and finds its elements in document order.
 */
public class HtmlHelper {

	private TagNode rootNode;

	/**
	 * The stream is closed in finally even when cleaning fails. A failed open or parse throws out
	 * of the constructor, so no helper is made for an unreadable page.
	 */
	public HtmlHelper(URL htmlPage) throws IOException {
		InputStream in = htmlPage.openStream();
		try {
			HtmlCleaner cleaner = new HtmlCleaner();
			// Text is read as characters, so "&amp;" in the page gives "&".
			cleaner.getProperties().setDeserializeEntities(true);
			rootNode = cleaner.clean(in, "UTF-8");
		} finally {
			in.close();
		}
	}

	public List<TagNode> getTags(String name) {
		// true searches all descendants, not only the root's children.
		return Arrays.asList(rootNode.getElementsByName(name, true));
	}

	public List<TagNode> getTagsByAttrValue(String tag, String attr, String value) {
		List<TagNode> tags = new ArrayList<TagNode>();
		// The search is recursive and case-sensitive on the value, so class="Text" does not match
		// "text". The tag name is then compared ignoring case.
		for (TagNode node : rootNode.getElementsByAttValue(attr, value, true, true)) {
			if (node.getName().equalsIgnoreCase(tag)) {
				tags.add(node);
			}
		}
		return tags;
	}
}
