#!/bin/bash
# Makes the placeholder pictures, sounds and fonts under src/main/assets/ from data/sample_data.txt.
# The build does not run this; commit what it writes. Needs (Debian): imagemagick espeak-ng sox lame
# fonts-dejavu-core, e.g. apt-get install -y imagemagick espeak-ng sox lame fonts-dejavu-core
# Names follow AssetNameBuilder with R.string.imagekey = "img_" and R.string.audiokey = "snd_".
#   image/img_<IDWord>.jpg   every word (family words show their parent word's picture, looked up by IDWord)
#   image/img_<IDIcon>.jpg   every topic and topic group; image/img_0.jpg for group rows that carry no icon id
#   audio/snd_<IDWord>.mp3   every word, spoken; audio/snd_true.mp3, audio/snd_false.mp3 feedback tones
#   fonts/Vogueeb.ttf, fonts/UTMCooperBlack.ttf   DejaVu Sans Bold / DejaVu Serif Bold under the names the code uses
set -euo pipefail
cd "$(dirname "$0")/.."
src=data/sample_data.txt
out=src/main/assets
mkdir -p "$out/image" "$out/audio" "$out/fonts"
tmp=$(mktemp -d)
trap 'rm -rf "$tmp"' EXIT

# One 64x64 picture: a solid shape on white, hue taken from the running number.
n=0
picture() { # id
  local hue=$(( (n * 47) % 360 )) shape
  case $(( n % 3 )) in
    0) shape="circle 32,32 32,6" ;;
    1) shape="rectangle 10,10 54,54" ;;
    2) shape="polygon 32,6 58,56 6,56" ;;
  esac
  convert -size 64x64 xc:white -fill "hsl($hue,75%,45%)" -draw "$shape" -strip -quality 70 "$out/image/img_$1.jpg"
  n=$((n + 1))
}

# Icons of groups (G) and topics (T): 4th field. Words (W): id and English text.
for id in 0 $(awk -F'|' '/^[GT] /{gsub(/ /,"",$4); print $4}' "$src"); do picture "$id"; done

awk -F'|' '/^W /{id=$1; sub(/^W /,"",id); gsub(/ /,"",id); w=$2; gsub(/^ +| +$/,"",w); print id "\t" w}' "$src" |
while IFS=$'\t' read -r id word; do
  picture "$id"
  # Spoken word: 16 kHz mono, leading/trailing silence cut, at most 1 s, 16 kbit/s MP3.
  espeak-ng -v en-us -s 170 -w "$tmp/w.wav" "$word"
  sox -V1 "$tmp/w.wav" -r 16000 -c 1 "$tmp/t.wav" silence 1 0.02 1% reverse silence 1 0.02 1% reverse trim 0 1
  lame --silent -m m -b 16 "$tmp/t.wav" "$out/audio/snd_$id.mp3"
done

# Feedback: a rising beep for right, a low falling buzz for wrong.
sox -n -r 16000 -c 1 "$tmp/t.wav" synth 0.3 sine 660-1000 fade q 0.01 0.3 0.06 vol 0.6
lame --silent -m m -b 16 "$tmp/t.wav" "$out/audio/snd_true.mp3"
sox -n -r 16000 -c 1 "$tmp/t.wav" synth 0.4 square 220-150 fade q 0.01 0.4 0.08 vol 0.3
lame --silent -m m -b 16 "$tmp/t.wav" "$out/audio/snd_false.mp3"

dejavu=/usr/share/fonts/truetype/dejavu
cp "$dejavu/DejaVuSans-Bold.ttf" "$out/fonts/Vogueeb.ttf"
cp "$dejavu/DejaVuSerif-Bold.ttf" "$out/fonts/UTMCooperBlack.ttf"
cp /usr/share/doc/fonts-dejavu-core/copyright "$out/fonts/LICENSE-DejaVu.txt"
