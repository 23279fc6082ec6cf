// Stand-in for Media3's MediaLoadData under another name; the home is mediasource.MediaLoadData.
package source;

public class LoadData extends mediasource.MediaLoadData {
}
