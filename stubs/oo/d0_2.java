// Stand-in: Retrofit's Retrofit instance (a type only; converter factories receive it).
package oo;

public class d0_2 {
}
