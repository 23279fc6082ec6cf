// Stand-in for Media3's MediaLoadData (only passed along).
package mediasource;

public class MediaLoadData {
}
