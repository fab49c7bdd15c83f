// Stand-in for the skinning library's base applicator, built from a layout's attributes.
package cn.fxlcy.skin2.applicators;

import android.content.Context;
import android.util.AttributeSet;

import cn.fxlcy.skin2.z;

public abstract class BaseSkinApplicator<T> implements z<T> {
    public BaseSkinApplicator(Context context, AttributeSet attributeSet) {
    }
}
