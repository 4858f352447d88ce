/*
 * Turns a page's XML into a Catalog in one pass of a pull parser that looks only at start tags.
 * The products variable always points at the list of the latest section, category or group, and
 * product at the latest product. So each product lands in its nearest preceding container, and
 * each attribute lands on its nearest preceding product.
 */
package com.eldetix.pricesmart.util;

import android.util.Xml;

import com.eldetix.pricesmart.model.Attribute;
import com.eldetix.pricesmart.model.Catalog;
import com.eldetix.pricesmart.model.Category;
import com.eldetix.pricesmart.model.Group;
import com.eldetix.pricesmart.model.Product;
import com.eldetix.pricesmart.model.Section;

import org.xmlpull.v1.XmlPullParser;

import java.io.StringReader;
import java.util.ArrayList;

/**
 * Parses a page: {@code <page version>} holding banner {@code <section>}s, {@code <category name code>}s
 * and one footer {@code <group>}, each a list of {@code <product sku title image imageUrl>} with
 * {@code <attribute name value unit>}s.
 */
public class PageParser {
    public static Catalog parse(String xml) throws Exception {
        Catalog catalog = new Catalog();
        XmlPullParser parser = Xml.newPullParser();
        parser.setInput(new StringReader(xml));
        // Both stay null until the first container tag or product tag. A product before any
        // container, or an attribute before any product, therefore throws NullPointerException,
        // which getCatalog turns into null.
        ArrayList<Product> products = null;
        Product product = null;
        for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
            // End tags are ignored, so nesting is not checked: a product after a closed section
            // still goes into that section's list until another container tag starts.
            if (event != XmlPullParser.START_TAG) {
                continue;
            }
            String tag = parser.getName();
            if ("page".equals(tag)) {
                // An absent XML attribute comes back as null from getAttributeValue and is stored
                // as null.
                catalog.setVersion(parser.getAttributeValue(null, "version"));
            } else if ("section".equals(tag)) {
                Section section = new Section();
                catalog.getSections().add(section);
                products = section.getProducts();
            } else if ("category".equals(tag)) {
                Category category = new Category();
                category.setName(parser.getAttributeValue(null, "name"));
                category.setCode(parser.getAttributeValue(null, "code"));
                catalog.getCategories().add(category);
                products = category.getProducts();
            } else if ("group".equals(tag)) {
                // Each group tag replaces the catalog's group, so when there are several, only the
                // last one and its products remain.
                catalog.setGroup(new Group());
                products = catalog.getGroup().getProducts();
            } else if ("product".equals(tag)) {
                product = new Product();
                product.setSku(parser.getAttributeValue(null, "sku"));
                product.setTitle(parser.getAttributeValue(null, "title"));
                product.setImage(parser.getAttributeValue(null, "image"));
                product.setImageUrl(parser.getAttributeValue(null, "imageUrl"));
                products.add(product);
            } else if ("attribute".equals(tag)) {
                Attribute attribute = new Attribute();
                attribute.setName(parser.getAttributeValue(null, "name"));
                attribute.setValue(parser.getAttributeValue(null, "value"));
                attribute.setUnit(parser.getAttributeValue(null, "unit"));
                product.getAttributes().add(attribute);
            }
        }
        return catalog;
    }
}
