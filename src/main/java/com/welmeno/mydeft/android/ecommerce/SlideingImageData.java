package com.welmeno.mydeft.android.ecommerce;

/** One picture of a product's slide show (productSlides). */
public class SlideingImageData {

    private String uri;

    public SlideingImageData() {
    }

    public SlideingImageData(String uri) {
        this.uri = uri;
    }

    public String getUri() { return uri; }
    public void setUri(String uri) { this.uri = uri; }
}
