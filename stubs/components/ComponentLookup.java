// Stand-in for Firebase's ComponentContainer (only passed along).
package components;

public interface ComponentLookup {
}
