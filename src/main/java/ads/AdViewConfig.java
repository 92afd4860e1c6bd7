package ads;

/**
 * Style of a native ad template, from the native place's remote config and its container: the
 * call-to-action card colour, the border colour (both "#AARRGGBB" or "#RRGGBB"), and the corner and
 * stroke background drawables. A null field keeps the template's own look.
 */
public final class AdViewConfig {
    public String backgroundCta;
    public String borderColor;
    public Integer cornerBackgroundRes;
    public Integer strokeBackgroundRes;
}
