# Unpacks the AARs given as arguments into target/, puts their classes on the class path and
# makes R for the app and each library with Debian's aapt.
set -e
T=$PWD/target; S=""; P=""; i=0
for a in "$@"; do
  i=$((i+1)); d=$T/aar/$i; mkdir -p "$d" "$T/classes"
  unzip -qo "$a" -d "$d"; [ -f "$d/classes.jar" ] && unzip -qo "$d/classes.jar" -d "$T/classes" -x META-INF/*
  if [ -d "$d/res/values" ]; then S="$S -S $d/res"; P="$P:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml")"; fi
done
mkdir -p "$T/generated-sources/r" "$T/test-classes/com/android/tools"
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res $S \
  -I /usr/share/android-framework-res/framework-res.apk --extra-packages "${P#:}" -J "$T/generated-sources/r" -F "$T/resources.ap_"
printf 'android_merged_manifest=%s\nandroid_resource_apk=%s\nandroid_merged_assets=%s\nandroid_custom_package=com.ps.boyphotoeditor\n' \
  "$PWD/src/main/AndroidManifest.xml" "$T/resources.ap_" "$PWD/src/main/assets" > "$T/test-classes/com/android/tools/test_config.properties"
