// Stand-in for the skinning library's applicator interface: it calls a() when the skin changes.
package cn.fxlcy.skin2;

public interface z<T> {
    void a(k0 skinView, T view, y skin);
}
