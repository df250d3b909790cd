/*
 * Describes an image by its URL and a size classifier, with value-based equality over both fields.
 */
package com.epages.shop;

import java.util.Objects;

public class Image {

    private String url;

    private Classifier classifier;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public Classifier getClassifier() {
        return classifier;
    }

    public void setClassifier(Classifier classifier) {
        this.classifier = classifier;
    }

    public enum Classifier {
        Thumbnail, Small, HotDeal, MediumSmall, Medium, MediumLarge, Large;

        private static final String IMAGE = "Image";

        /**
         * The remote attribute name is "Image" followed by the constant name, e.g. Small gives
         * ImageSmall.
         */
        public String toEp6AttributeValue() {
            return IMAGE + name();
        }

        /**
         * Drops the first five characters and resolves the rest by name: "ImageSmall" gives Small,
         * while "Image" or an unknown suffix makes valueOf throw IllegalArgumentException.
         */
        public static Classifier fromEp6AttributeValue(String value) {
            if (value == null || value.length() < IMAGE.length()) {
                throw new IllegalArgumentException();
            }
            return Classifier.valueOf(value.substring(IMAGE.length()));
        }
    }

    @Override
    public String toString() {
        return String.format("[url=%s, classifier=%s]", url, classifier);
    }

    @Override
    public int hashCode() {
        return Objects.hash(url, classifier);
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (!(obj instanceof Image))
            return false;
        final Image other = (Image) obj;
        // Uses the same two fields as hashCode, so equal images hash alike.
        return Objects.equals(url, other.url) && Objects.equals(classifier, other.classifier);
    }

}
