/*
 * Reads the enabled feature set and the experimental flag from the compiler configuration, then
 * registers parcel extensions and view extensions with the project for each feature present, with
 * no check that could refuse registration.
 */
package build.kae;

import java.util.EnumSet;
import java.util.Set;
import org.jetbrains.kotlin.android.synthetic.AndroidComponentRegistrar;
import org.jetbrains.kotlin.android.synthetic.AndroidConfigurationKeys;
import org.jetbrains.kotlin.android.synthetic.AndroidExtensionsFeature;
import com.intellij.mock.MockProject;
import org.jetbrains.kotlin.compiler.plugin.ComponentRegistrar;
import org.jetbrains.kotlin.config.CompilerConfiguration;

/**
 * Registers kotlin-android-extensions (synthetic views + kotlinx.android.parcel.Parcelize)
 * exactly like AndroidComponentRegistrar of 1.9.25 does, minus its unconditional
 * "plugin is no longer supported" error.
 */
@SuppressWarnings("deprecation")
public class KaeRegistrar implements ComponentRegistrar {
    @Override
    public void registerProjectComponents(MockProject project, CompilerConfiguration configuration) {
        Set<AndroidExtensionsFeature> features = configuration.get(AndroidConfigurationKeys.INSTANCE.getFEATURES());
        // An absent feature setting enables every feature, so both parcelize and views get
        // registered rather than neither.
        if (features == null) features = EnumSet.allOf(AndroidExtensionsFeature.class);
        // Only the exact string "true" turns experimental mode on; null or any other value leaves
        // it off.
        boolean experimental = "true".equals(configuration.get(AndroidConfigurationKeys.INSTANCE.getEXPERIMENTAL()));
        if (features.contains(AndroidExtensionsFeature.PARCELIZE)) {
            AndroidComponentRegistrar.Companion.registerParcelExtensions(project);
        }
        if (features.contains(AndroidExtensionsFeature.VIEWS)) {
            // View registration, unlike parcel registration, also takes the configuration and the
            // experimental flag.
            AndroidComponentRegistrar.Companion.registerViewExtensions(configuration, experimental, project);
        }
    }
}
