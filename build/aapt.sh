#!/bin/bash
# Makes R.java for the app (com.tv.browser.joyen) and the compiled resources (app/target/app.ap_)
# that Robolectric loads, with Debian's aapt; then an R class for each AAR that has resources, its
# symbols (from the AAR's R.txt) pointing at the app's R, as an Android build links them.
set -e
root=$(cd "$(dirname "$0")/.." && pwd)
aars=$root/libs/target/aars
out=$root/app/target
r=com.tv.browser.joyen.R
args=(-S "$root/src/main/res")
for d in "$aars"/*/; do
    [ -d "$d/res" ] && args+=(-S "$d/res")
done
[ -d "$root/src/main/assets" ] && args+=(-A "$root/src/main/assets")
mkdir -p "$out/generated-sources/r"
aapt package -f -m --auto-add-overlay --no-version-vectors -M "$root/src/main/AndroidManifest.xml" "${args[@]}" \
    -I /usr/share/android-framework-res/framework-res.apk -J "$out/generated-sources/r" -F "$out/app.ap_" \
    --output-text-symbols "$out"
for d in "$aars"/*/; do
    [ -s "$d/R.txt" ] || continue
    pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
    mkdir -p "$out/generated-sources/r/${pkg//.//}"
    # an AAR's R.txt may name symbols of older versions of its dependencies: keep those the app has
    sort -u -k2,3 "$d/R.txt" | awk -v pkg="$pkg" -v r="$r" -v app="$out/R.txt" '
        BEGIN { while ((getline l < app) > 0) { split(l, f, " "); have[f[2] " " f[3]] = 1 }
                print "package " pkg ";\npublic final class R {" }
        !(($2 " " $3) in have) { next }
        $2 != type { if (type != "") print "    }"; type = $2; print "    public static final class " type " {" }
        { print "        public static final " $1 " " $3 " = " r "." type "." $3 ";" }
        END { print "    }\n}" }' > "$out/generated-sources/r/${pkg//.//}/R.java"
done
