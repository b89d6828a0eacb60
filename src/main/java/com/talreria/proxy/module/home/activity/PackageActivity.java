/*
 * Hosts a PayFragment built from the PackageEntity passed in the launching Intent under the
 * "package" extra.
 */
package com.talreria.proxy.module.home.activity;

import com.talreria.proxy.base.BaseCommonActivity;
import com.talreria.proxy.base.BaseFragment;
import com.talreria.proxy.model.entity.PackageEntity;
import com.talreria.proxy.module.pay.fragment.PayFragment;

public class PackageActivity extends BaseCommonActivity{

    @Override
    protected BaseFragment createFragment() {
        // The cast assumes the extra was stored as a PackageEntity; a missing extra gives null,
        // which goes to PayFragment as is.
        PackageEntity entity = (PackageEntity) getIntent().getSerializableExtra("package");
        return PayFragment.newInstance(entity);
    }
}
